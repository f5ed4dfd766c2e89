package app.callback;

import app.entity.MediaAlbum;

/**
 * Receives the chosen album together with its list position.
 */
public interface OnResultCallback {

  void onResult(int position, MediaAlbum album);
}
