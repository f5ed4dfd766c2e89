/*
 * Declares one hook that reports a fragment with an action code and an int value.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface FragmentResultCallback {

    void onFragmentResult(Fragment fragment, int action, int value);
}
