package video;

/**
 * Stand-in for the video library's size type that app/listener2/PlayerSizeListener names (no
 * library serves it here). Nothing calls a member on it: it is a type only.
 */
public interface ViewSize {
}
