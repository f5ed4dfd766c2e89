/*
 * Declares one hook that hands over a fragment, a LocalMedia item and an int action.
 */
package app.callback;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

public interface FragmentMediaCallback {

    void onMediaResult(Fragment fragment, LocalMedia item, int action);
}
