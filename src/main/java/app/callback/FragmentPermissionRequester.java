/*
 * Pairs a check of whether a fragment holds the given permissions with a request that reports back
 * through the library's OnRequestPermissionListener.
 */
package app.callback;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import androidx.fragment.app.Fragment;

public interface FragmentPermissionRequester {

    boolean hasPermissions(Fragment fragment, String[] permissions);

    void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener callback);
}
