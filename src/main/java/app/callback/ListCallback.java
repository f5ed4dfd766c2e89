/*
 * Declares one generic hook that receives a List of items.
 */
package app.callback;

import java.util.List;

public interface ListCallback<T> {

    void onList(List<T> list);
}
