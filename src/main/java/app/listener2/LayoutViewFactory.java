package app.listener2;

import android.content.Context;

import androidx.annotation.NonNull;

import player.LayoutView;
import player.VideoPlayer;

/**
 * Layout view factory
 */
public interface LayoutViewFactory {

    /**
     * Create the layout view
     *
     * @param context context
     * @param player  the player
     * @return the layout view
     */
    @NonNull
    LayoutView createView(@NonNull Context context, @NonNull VideoPlayer player);
}
