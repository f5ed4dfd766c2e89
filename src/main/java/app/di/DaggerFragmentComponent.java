/*
 * Implements FragmentComponent by wiring a presenter into each of ten fragment types. Each public
 * inject method forwards to a private helper. The helper asks the stored AppComponent for the
 * PrefHelper, ApiFacade and DbHelper its presenter needs, null-checks each and constructs the
 * presenter. It then passes fragment and presenter to PresenterInjector.injectPresenter. The only
 * state is the AppComponent captured at build time, so the builder must receive one before build.
 * With DaggerAppComponent as the source, presenters get separate facades but share the same cached
 * network API objects underneath.
 */
package app.di;

import app.cart.CartPresenter;
import app.presenter4.CommentPresenter;
import app.presenter4.EventPresenter;
import app.di.module.FragmentModule;
import app.presenter2.UserPresenter;
import app.presenter5.OrderPresenter;
import app.presenter.HomePresenter;
import app.presenter.SearchPresenter;
import app.product.ProductPresenter;

import com.belriza.intl.base.PresenterInjector;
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

import dagger.internal.Preconditions;

/**
 * Fragment component. Each inject call builds a new presenter from helpers taken from
 * appComponent. Every inject therefore also builds a new ApiFacade, DbHelper and PrefHelper.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Set once in initialize and never replaced; helpers are fetched through it at each inject
     * call, not when the component is built.
     */
    private AppComponent appComponent;

    private DaggerFragmentComponent(FragmentComponentBuilder fragmentComponentBuilder) {
        this.initialize(fragmentComponentBuilder);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    private void initialize(final FragmentComponentBuilder fragmentComponentBuilder) {
        this.appComponent = fragmentComponentBuilder.appComponent;
    }

    /**
     * CartPresenter takes two helpers, PrefHelper then ApiFacade. Java evaluates the arguments
     * left to right, so getPaymentApi runs before getAccountApi.
     */
    private CartFragment injectCartFragment2(CartFragment instance) {
        // checkNotNull throws NullPointerException with the given message if the AppComponent
        // returns null. DaggerAppComponent's getters always construct new objects, so with it the
        // check passes.
        CartPresenter cartPresenter = new CartPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, cartPresenter);

        // Returns the same fragment it received; the public wrapper discards this value.
        return instance;
    }

    /**
     * Detail1Fragment and Detail3Fragment are both given an EventPresenter built the same way, but
     * each call creates its own presenter, so they never share an instance.
     */
    private Detail1Fragment injectDetail1Fragment2(Detail1Fragment instance) {
        EventPresenter eventPresenter = new EventPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, eventPresenter);

        return instance;
    }

    private Detail3Fragment injectDetail3Fragment2(Detail3Fragment instance) {
        EventPresenter eventPresenter = new EventPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, eventPresenter);

        return instance;
    }

    /**
     * Detail4Fragment gets a CommentPresenter with the same two helpers in the same order as
     * CartPresenter.
     */
    private Detail4Fragment injectDetail4Fragment2(Detail4Fragment instance) {
        CommentPresenter commentPresenter = new CommentPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, commentPresenter);

        return instance;
    }

    /**
     * The three-helper presenters differ in argument order. HomePresenter and ProductPresenter
     * take ApiFacade before DbHelper, while UserPresenter, OrderPresenter and SearchPresenter take
     * DbHelper before ApiFacade.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
        HomePresenter homePresenter = new HomePresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, homePresenter);

        return instance;
    }

    private MeFragment injectMeFragment2(MeFragment instance) {
        UserPresenter userPresenter = new UserPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, userPresenter);

        return instance;
    }

    private ODCFragment injectODCFragment2(ODCFragment instance) {
        ProductPresenter productPresenter = new ProductPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, productPresenter);

        return instance;
    }

    private OrderListFragment injectOrderListFragment2(OrderListFragment instance) {
        OrderPresenter orderPresenter = new OrderPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, orderPresenter);

        return instance;
    }

    /**
     * SearchFragment and SearchResultFragment each receive a separately built SearchPresenter with
     * identical arguments, so the two fragments do not share a presenter instance.
     */
    private SearchFragment injectSearchFragment2(SearchFragment instance) {
        SearchPresenter searchPresenter = new SearchPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, searchPresenter);

        return instance;
    }

    private SearchResultFragment injectSearchResultFragment2(SearchResultFragment instance) {
        SearchPresenter searchPresenter = new SearchPresenter(
                Preconditions.checkNotNull(appComponent.getPaymentApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getStorageApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAccountApi(), "Cannot return null from a non-@Nullable component method"));

        PresenterInjector.injectPresenter(instance, searchPresenter);

        return instance;
    }

    /**
     * Gathers the AppComponent dependency; a FragmentModule may be passed but is not needed.
     */
    public static final class FragmentComponentBuilder {
        private AppComponent appComponent;

        private FragmentComponentBuilder() {
        }

        /**
         * Deprecated and not stored: the module is only null-checked, so a null argument still
         * throws while a valid one has no effect on injection.
         */
        @Deprecated
        public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Required; checkNotNull rejects null at once with a NullPointerException.
         */
        public FragmentComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FragmentComponent build() {
            // Fails fast with IllegalStateException naming AppComponent, because every inject
            // helper dereferences appComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }
    }

    /**
     * Public entry points only delegate, and each drops the fragment the private helper returns.
     */
    @Override
    public void injectODCFragment(ODCFragment odcFragment) {
        injectODCFragment2(odcFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
        injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectDetail4Fragment(Detail4Fragment detail4Fragment) {
        injectDetail4Fragment2(detail4Fragment);
    }

    @Override
    public void injectOrderListFragment(OrderListFragment orderListFragment) {
        injectOrderListFragment2(orderListFragment);
    }

    @Override
    public void injectSearchResultFragment(SearchResultFragment searchResultFragment) {
        injectSearchResultFragment2(searchResultFragment);
    }

    @Override
    public void injectCartFragment(CartFragment cartFragment) {
        injectCartFragment2(cartFragment);
    }

    @Override
    public void injectMeFragment(MeFragment meFragment) {
        injectMeFragment2(meFragment);
    }

    @Override
    public void injectDetail3Fragment(Detail3Fragment detail3Fragment) {
        injectDetail3Fragment2(detail3Fragment);
    }

    @Override
    public void injectDetail1Fragment(Detail1Fragment detail1Fragment) {
        injectDetail1Fragment2(detail1Fragment);
    }

}
