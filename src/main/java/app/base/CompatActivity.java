package app.base;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of every activity, with the fragment helpers the screens use: several root fragments in
 * one container with one shown at a time, and single fragments added or replaced.
 */
public abstract class CompatActivity extends AppCompatActivity {
    @Nullable
    private Fragment shownFragment;

    /**
     * Adds all fragments to the container and shows the one at showIndex. Fragments of the same
     * classes restored by the framework (e.g. after recreate()) are removed first.
     */
    protected final void loadRootFragments(@IdRes int containerId, int showIndex, @NotNull Fragment... fragments) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            // The tag is the class name, so a copy of this fragment restored by the framework can
            // be found and removed, and the container does not end up holding two.
            String tag = fragment.getClass().getName();
            Fragment restored = manager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(containerId, fragment, tag);
            if (i != showIndex) {
                transaction.hide(fragment);
            }
        }
        // commitNow attaches everything at once, before showFragment can run. showIndex must be a
        // valid index, or the next line throws after the fragments are already added.
        transaction.commitNow();
        shownFragment = fragments[showIndex];
    }

    /**
     * Shows one of the root fragments and hides the one shown before.
     */
    protected final void showFragment(@Nullable Fragment fragment) {
        if (fragment == null || fragment == shownFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(fragment);
        if (shownFragment != null) {
            transaction.hide(shownFragment);
        }
        // commitAllowingStateLoss lets the switch go through after the state was saved instead of
        // throwing; the show and hide may then be lost on restore.
        transaction.commitAllowingStateLoss();
        shownFragment = fragment;
    }

    protected final void addFragment(@IdRes int containerId, @NotNull Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNow();
    }

    protected final void replaceFragment(@IdRes int containerId, @NotNull Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }
}
