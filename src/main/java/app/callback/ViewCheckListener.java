/*
 * Declares one hook that reports a view and its new checked state.
 */
package app.callback;

import android.view.View;

public interface ViewCheckListener {

  void onCheckedChange(View view, boolean isChecked);
}
