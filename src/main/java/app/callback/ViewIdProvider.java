/*
 * Declares one method that maps a view to a long id.
 */
package app.callback;

import android.view.View;

public interface ViewIdProvider {

    long getItemId(View view);
}
