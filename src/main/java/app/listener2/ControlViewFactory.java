package app.listener2;

import android.content.Context;

import androidx.annotation.NonNull;

import player.ControlView;
import player.VideoPlayer;

/**
 * Control view factory
 */
public interface ControlViewFactory {

    /**
     * create control view
     *
     * @param context context
     * @param player  the player
     * @return the control view
     */
    @NonNull
    ControlView createControls(@NonNull Context context, @NonNull VideoPlayer player);
}
