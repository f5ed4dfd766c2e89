/*
 * Declares a load hook that gets either a filled ArrayList or a separate empty signal.
 */
package app.callback;

import java.util.ArrayList;

public interface ListLoadCallback<T> {

    void onLoaded(ArrayList<T> objects);

    void onEmpty();
}
