/*
 * Declares one hook that reports a position together with a LocalMediaFolder album.
 */
package app.callback;

import com.luck.picture.lib.entity.LocalMediaFolder;

public interface OnResultCallback {

  void onResult(int position, LocalMediaFolder album);
}
