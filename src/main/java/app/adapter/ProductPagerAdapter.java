/*
 * Serves ViewPager2 a fixed list of fragment instances built by the caller; the page count is
 * simply the list size.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Pages of a ViewPager2, one fixed fragment per tab (product detail tabs, order status tabs).
 */
public final class ProductPagerAdapter extends FragmentStateAdapter {
    @NotNull
    private final List<? extends Fragment> fragments;

    public ProductPagerAdapter(@NotNull FragmentActivity activity, @NotNull List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance held in the list rather than creating a new one. ViewPager2 asks
        // only for positions 0 to getItemCount()-1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
