/*
 * Declares one hook that takes a context and a max count and returns an int.
 */
package app.callback;

import android.content.Context;

public interface IntProvider {

    int getMaxCount(Context context, int maxCount);
}
