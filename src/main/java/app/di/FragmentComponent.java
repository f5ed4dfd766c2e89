/*
 * Declares the injection entry points for ten fragment types: a caller passes a fragment, and the
 * component fills in its presenter. The annotations ask Dagger for a component scoped to
 * FragmentScope that uses FragmentModule and depends on AppComponent, where the presenters'
 * helpers come from. In DaggerFragmentComponent each method maps to a private helper, and no
 * presenter is cached across calls.
 */
package app.di;

import app.di.module.FragmentModule;

import com.belriza.intl.di.scope.FragmentScope;
import com.belriza.intl.ui.cart.CartFragment;
import com.belriza.intl.ui.main.HomeFragment;
import com.belriza.intl.ui.main.SearchFragment;
import com.belriza.intl.ui.main.SearchResultFragment;
import com.belriza.intl.ui.mine.MeFragment;
import com.belriza.intl.ui.odc.ODCFragment;
import com.belriza.intl.ui.order.OrderListFragment;
import com.belriza.intl.ui.product.Detail1Fragment;
import com.belriza.intl.ui.product.Detail3Fragment;
import com.belriza.intl.ui.product.Detail4Fragment;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    void injectODCFragment(@NotNull ODCFragment odcFragment);

    void injectSearchFragment(@NotNull SearchFragment searchFragment);

    void injectHomeFragment(@NotNull HomeFragment homeFragment);

    void injectDetail4Fragment(@NotNull Detail4Fragment detail4Fragment);

    void injectOrderListFragment(@NotNull OrderListFragment orderListFragment);

    void injectSearchResultFragment(@NotNull SearchResultFragment searchResultFragment);

    void injectCartFragment(@NotNull CartFragment cartFragment);

    void injectMeFragment(@NotNull MeFragment meFragment);

    void injectDetail3Fragment(@NotNull Detail3Fragment detail3Fragment);

    void injectDetail1Fragment(@NotNull Detail1Fragment detail1Fragment);
}
