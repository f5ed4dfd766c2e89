/*
 * Single-method callback that receives the VideoPlayer whose start it reports.
 */
package app.listener2;

import androidx.annotation.NonNull;

import player.VideoPlayer;

public interface PlayerStartListener {
    void onStart(@NonNull VideoPlayer player);
}
