/*
 * Declares one hook that reports a clicked view and its position.
 */
package app.callback;

import android.view.View;

public interface ViewPositionListener {

    void onItemClick(View view, int position);
}
