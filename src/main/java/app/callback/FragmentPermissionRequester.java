package app.callback;

import androidx.fragment.app.Fragment;

/**
 * Checks permissions, or requests them and reports through callback.
 */
public interface FragmentPermissionRequester {

    boolean hasPermissions(Fragment fragment, String[] permissions);

    void requestPermission(Fragment fragment, String[] permissions, PermissionResultListener callback);
}
