/*
 * Declares one permission request for a fragment with a request code, answered through a Boolean
 * ValueConsumer.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {

    void requestPermissions(Fragment fragment, String[] permissions, int requestCode, ValueConsumer<Boolean> onResult);
}
