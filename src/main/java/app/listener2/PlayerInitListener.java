package app.listener2;

import android.content.Context;

import androidx.annotation.NonNull;

import player.VideoPlayer;

/**
 * Listener for player initialization.
 */
public interface PlayerInitListener {
    /**
     * @param context the context for the player
     * @param player  the player
     */
    void onInit(@NonNull Context context, @NonNull VideoPlayer player);
}
