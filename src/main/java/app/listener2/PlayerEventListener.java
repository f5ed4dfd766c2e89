package app.listener2;

import player.ControlView;
import player.LayoutView;

/**
 * One listener for all player events; it also inherits the start, ready and size callbacks, so
 * implementers must provide those. Each callback receives either the control view or the layout
 * view, as declared per method.
 */
public interface PlayerEventListener extends PlayerStartListener, PlayerReadyListener, PlayerSizeListener {
    /**
     * Called when the playback changes.
     */
    void onPlaybackChanged(ControlView playerControls, boolean playWhenReady, float dataSourceId,
                           int playbackState, int repeatMode, int shuffleMode);

    /**
     * Called when the loading state changes.
     */
    void onLoadingChanged(ControlView playerControls, boolean isLoading);

    /**
     * Called when the playing position changes.
     */
    void onPositionChanged(ControlView playerControls, int currentPosition, int duration);

    /**
     * Called when seeking the playback position.
     */
    void onSeek(LayoutView playerControls, int from, int to);

    /**
     * Called when buffering is updated.
     */
    void onBufferUpdate(ControlView playerControls, int bufferedPosition, int bufferPercentage);

    /**
     * Called when the mute state changes.
     */
    void onMuteChanged(LayoutView playerControls, boolean muted);

    /**
     * Called when the duration changes.
     */
    void onDurationChanged(LayoutView playerControls, int duration, int windowDuration);

    /**
     * Called when the player state is updated.
     */
    void onStateUpdate(LayoutView playerControls, boolean newState, float cause,
                       int playbackState, int repeatMode, int shuffleMode);

}
