/*
 * Pairs a yes/no check for one media item in a context with a hook that gets the current selection
 * size.
 */
package app.callback;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

public interface SelectionListener {

  boolean canSelect(final Context context, final LocalMedia mediaItem);

  void onSelectionChanged(int currentSize);

}
