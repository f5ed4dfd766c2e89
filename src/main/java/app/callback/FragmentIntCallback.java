/*
 * Declares one hook that reports a fragment together with an int action code.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface FragmentIntCallback {

    void onFragmentPageChanged(Fragment fragment, int action);
}
