// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentationx, not served here): an
// androidx Fragment that calls onLazyInitView once, the first time it is shown to the user.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Only lazy init is here; Fragmentation's SupportFragment also has navigation calls such as start
 * and pop.
 */
public class SupportFragment extends Fragment {
    private boolean lazyInitDone;
    @Nullable
    private Bundle savedState;

    /** Called once, when the fragment's view first becomes visible (resumed and not hidden). */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            lazyInitIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init.
        lazyInitDone = false;
    }

    private void lazyInitIfVisible() {
        if (!lazyInitDone && !isHidden() && getView() != null) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }
}
