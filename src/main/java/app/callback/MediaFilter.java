package app.callback;

import app.entity.MediaItem;

/**
 * Decides whether a media item may be selected at all.
 */
public interface MediaFilter {

    boolean isSelectable(MediaItem item);
}
