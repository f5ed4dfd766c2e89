package player;

/**
 * Stand-in for the video player library type that app/listener2's callback interfaces name (no
 * library serves it here). Nothing calls a member on it: it is a type only.
 */
public interface ControlView {
}
