/*
 * Pairs a hook for permissions a fragment was denied with a hook called when a permission request
 * starts.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface FragmentPermissionCallback {

    void onPermissionsDenied(Fragment fragment, String[] permissions);

    void onPermissionRequestStart(Fragment fragment);
}
