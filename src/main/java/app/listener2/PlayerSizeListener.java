package app.listener2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import player.VideoPlayer;

import video.ViewSize;

/**
 * onSizeChanged is restricted to library and subclass use, so other code should not call it
 * directly.
 */
public interface PlayerSizeListener {
    /**
     * on size changed
     *
     * @param player      the player
     * @param videoSize   video size
     * @param surfaceSize surface size
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onSizeChanged(@NonNull VideoPlayer player, @NonNull ViewSize videoSize, @NonNull ViewSize surfaceSize);
}
