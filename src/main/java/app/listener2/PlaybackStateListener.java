package app.listener2;

/**
 * Listener for playback state changes.
 */
public interface PlaybackStateListener {

    /**
     * Both flags arrive in one call, so handle their combination together.
     */
    void onPlayingChanged(boolean playWhenReady, boolean isBuffering);
}
