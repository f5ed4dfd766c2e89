package app.callback;

import android.content.Context;

import app.entity.MediaItem;

/**
 * Vetoes a selection, then reports the new selection count.
 */
public interface SelectionListener {

  boolean canSelect(final Context context, final MediaItem mediaItem);

  void onSelectionChanged(int currentSize);

}
