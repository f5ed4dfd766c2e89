/*
 * Builds a tabbed order screen with one OrderListFragment per order status, shown in a ViewPager2
 * linked to a TabLayout. initViews reads the starting tab and a source string from the intent and
 * picks the toolbar title from whether source is empty. It then calls setupViewPager. That method
 * gives each fragment its status code and the source, links tabs to pages, and selects the
 * starting tab. The OrderView callbacks do nothing here.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.config.IntentKeys;
import contract.OrderView;
import app.mvp.BaseMvpActivity;
import app.adapter.ProductPagerAdapter;
import app.presenter5.OrderPresenter;
import app.media.LanguageHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belriza.intl.R;
import com.belriza.intl.base.BaseFragment;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.ToolBarLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderActivity extends BaseMvpActivity<OrderView, OrderPresenter> implements OrderView {
    @Nullable
    private String source;
    /**
     * Tab position to select after setup. It comes from the center-type extra, with 0 by default.
     */
    private int initialTab;

    /**
     * Lazy because building the list reads string resources. It is first built during
     * setupViewPager instead of in the constructor, where the activity has no context yet.
     */
    @NotNull
    private final Lazy tabTitles;

    /**
     * Filled once, in tab order, so the fragment at position i belongs to title entry i.
     */
    @NotNull
    private final ArrayList<BaseFragment<?, ?>> fragments;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public OrderActivity() {
        // Tab titles paired with the order status each tab shows.
        this.tabTitles = LazyKt.lazy(new Function0<List<Pair<String, Integer>>>() {
            @Override
            @NotNull
            public List<Pair<String, Integer>> invoke() {
                // Each status code equals its position, for example status 3 at index 3. This lets
                // initialTab act as both a tab index and a status.
                return CollectionsKt.listOf(
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.order_status0), 0),
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.me_order_wait_pay), 1),
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.me_order_wait_deliver), 2),
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.me_order_wait_receive), 3),
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.order_status4), 4),
                        new Pair<>(OrderActivity.this.getResources().getString(R.string.order_status5), 5));
            }
        });
        this.fragments = new ArrayList<>();
    }

    private final void initToolbar() {
    }

    private final void setupViewPager() {
        // Creates one fragment per title, keyed by the status code in the pair's second element.
        for (Pair<String, Integer> title : getTabTitles()) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), title.getSecond().intValue());
            bundle.putString(IntentKeys.INSTANCE.getItId(), this.source);
            fragment.setArguments(bundle);
            this.fragments.add(fragment);
        }
        ProductPagerAdapter productPagerAdapter = new ProductPagerAdapter(this, this.fragments);
        ((ViewPager2) findViewCached(R.id.mViewPager)).setAdapter(productPagerAdapter);
        ((TabLayout) findViewCached(R.id.mTabLayout)).setTabMode(Intrinsics.areEqual(LanguageHelper.loadLanguage(this), "zh") ? 1 : 0);
        // The mediator calls configureTab for each page position to set its title. attach must run
        // after the ViewPager2 has its adapter, because TabLayoutMediator throws otherwise.
        new TabLayoutMediator((TabLayout) findViewCached(R.id.mTabLayout), (ViewPager2) findViewCached(R.id.mViewPager),
                (tab, position) -> configureTab(this, tab, position)).attach();
        // Runs after attach, since the tabs only exist once the mediator creates them. An
        // out-of-range index such as 7 makes getTabAt return null, which leaves the default tab
        // selected.
        TabLayout.Tab tabAt = ((TabLayout) findViewCached(R.id.mTabLayout)).getTabAt(this.initialTab);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Labels the tab with the first element, the title string, of the pair at the same position.
     */
    private static final void configureTab(OrderActivity orderActivity, TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) ((Pair) orderActivity.getTabTitles().get(position)).getFirst());
    }

    private final List<Pair<String, Integer>> getTabTitles() {
        return (List) this.tabTitles.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        this.initialTab = getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0);
        this.source = getIntent().getStringExtra(IntentKeys.INSTANCE.getItId());
        ToolBarLayout toolBarLayout = (ToolBarLayout) findViewCached(R.id.mToolBarLayout);
        String string;
        // isEmpty is true for both null and "", so either case selects the my-order title.
        if (TextUtils.isEmpty(this.source)) {
            string = getResources().getString(R.string.order_my_order);
        } else {
            string = getResources().getString(R.string.order_entr_order);
        }
        toolBarLayout.setTextTitle(string);
        initToolbar();
        setupViewPager();
    }

    @Override
    protected void injectComponent() {
        createComponent().injectOrderActivity(this);
    }

    /**
     * Works the same way as the cached lookup elsewhere: only views that are found get stored, and
     * an unknown id returns null each time.
     */
    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    /**
     * These OrderView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void showSalerInfo(@Nullable SalerInfo data) {
    }

    @Override
    public void showOrderInfo(@Nullable Order data) {
    }

    @Override
    public void showOrderData(@Nullable Data<Order> data) {
    }

    @Override
    public void reloadOrder() {
    }
}
