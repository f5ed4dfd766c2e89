package app.callback;

import app.entity.MediaItem;

/**
 * Returns true when a media item meets the match rule.
 */
public interface MediaMatcher {

  boolean matches(MediaItem item);
}
