package app.listener2;

import androidx.annotation.NonNull;

import player.VideoPlayer;

/**
 * Listener for a player becoming ready.
 */
public interface PlayerReadyListener {
    /**
     * Receives the player that became ready; annotated as never null.
     */
    void onReady(@NonNull VideoPlayer player);
}
