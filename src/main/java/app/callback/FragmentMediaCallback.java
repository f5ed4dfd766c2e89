package app.callback;

import androidx.fragment.app.Fragment;

import app.entity.MediaItem;

/**
 * Reports an action taken on a media item inside a fragment.
 */
public interface FragmentMediaCallback {

    void onMediaResult(Fragment fragment, MediaItem item, int action);
}
