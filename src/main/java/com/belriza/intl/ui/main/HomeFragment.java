/*
 * Drives the home screen by wiring header buttons, two staggered product grids, a horizontal
 * recommendation row, top and bottom banner carousels, category tabs and two floating icons, then
 * drawing whatever the presenter pushes back through the HomeView callbacks. Views are looked up
 * through viewCache, which onDestroyView empties so that a new view hierarchy is searched afresh.
 * Location handling runs through checkLocationPermission, showHomeError and
 * onLocationPermissionDenied. These store a selected index in the presenter (1 when a lookup
 * starts, 2 after a refusal) and finish by saving an address and redrawing the address label in
 * showHomeEmpty. A QR scan started from the header returns through onActivityResult, which either
 * opens a product or passes an id to the presenter.
 */
package com.belriza.intl.ui.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.ClientConfig;
import app.config.IntentKeys;
import app.media.PhoneDialer;
import app.media.FloatIconManager;
import app.media.LanguageHelper;
import app.media.LocationHelper;
import app.presenter.HomePresenter;
import app.product.ui.MineBannerAdapter;
import app.product.ui.ProductAdapter;
import app.product.ui.RecommendAdapter;
import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;
import app.ui.list.SpacingItemDecoration;
import app.view.HomeView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.belriza.intl.R;
import com.belriza.intl.base.BaseFragment;
import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.HomeBean;
import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SliderCategory;
import com.belriza.intl.ui.mine.JoinDialog;
import com.belriza.intl.ui.view.RoundLinesIndicator;
import com.belriza.intl.ui.view.TipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.util.BannerUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as the presenter's view, so every HomeView override below is a landing point for data or
 * outcomes that the presenter delivers.
 */
public final class HomeFragment
extends BaseFragment<HomeView, HomePresenter>
implements HomeView {
    /**
     * Layout inflated for this fragment, handed out by getLayoutId.
     */
    private final int layoutId = R.layout.fragment_home;
    /**
     * Maps view ids to views already found. Only non-null lookups are stored, and clearViewCache
     * empties the map when the view is destroyed.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Main-looper handler shared by both floating icon managers. It is created in initJoinUsIcons,
     * and its queue is emptied in onDestroyView.
     */
    private Handler handler;
    private FloatIconManager joinUsIconManager;
    private FloatIconManager specialIconManager;
    /**
     * Last category list from showCategories, kept so that a tab selection can find that
     * category's banners by name.
     */
    private @Nullable List<SliderCategory> sliderCategories;
    /**
     * Rebuilt on every setBanners call rather than updated in place.
     */
    private @Nullable MineBannerAdapter bannerTopAdapter;
    private @Nullable MineBannerAdapter bannerBottomAdapter;
    /**
     * Null until initStyleList runs. showHome skips a list whose adapter is still null, so data
     * that arrives earlier is dropped.
     */
    private @Nullable ProductAdapter styleAdapter;
    private @Nullable ProductAdapter fashionAdapter;
    private @Nullable RecommendAdapter recommendAdapter;

    /**
     * Returns the cached view for the id, or else searches the fragment's current view and caches
     * a hit. It yields null when the fragment has no view or no child has the id. Misses are not
     * cached, so a later call once the view exists searches again.
     */
    public @Nullable View findViewCacheById(int id) {
        Map<Integer, View> map = this.viewCache;
        Integer key = id;
        View view = map.get(key);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                view = null;
            } else {
                view = view.findViewById(id);
                if (view != null) {
                    this.viewCache.put(key, view);
                }
            }
        }
        return view;
    }

    /**
     * Shared shape of the three item-click handlers: a position whose item is null is ignored, and
     * any other item opens its product detail.
     */
    private static final void onRecommendItemClick(HomeFragment homeFragment, BaseQuickAdapter baseAdapter, View view, int n) {
        ProductBean productBean = (ProductBean) baseAdapter.getItem(n);
        if (productBean == null) {
            return;
        }
        homeFragment.openProduct(productBean);
    }

    /**
     * Gives the recommendation row a horizontal, non-reversed linear layout (orientation 0) and a
     * fresh RecommendAdapter whose clicks open the tapped product. showRecommend fills this
     * adapter, so this setup must run before data arrives.
     */
    private final void initRecommendList() {
        int n = R.id.mListRecommend;
        RecyclerView recyclerView = (RecyclerView)this.findViewCacheById(n);
        Context context = this.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.recommendAdapter = new RecommendAdapter();
        RecyclerView recyclerView2 = (RecyclerView)this.findViewCacheById(n);
        RecommendAdapter recommendAdapter = this.recommendAdapter;
        recyclerView2.setAdapter(recommendAdapter);
        BaseQuickAdapter baseAdapter = this.recommendAdapter;
        if (baseAdapter == null) return;
        final HomeFragment homeFragment = this;
        baseAdapter.setOnItemClickListener((adapter, view, position) -> HomeFragment.onRecommendItemClick(homeFragment, adapter, view, position));
    }

    /**
     * Shows new arrivals in a two-column grid with item spacing of 8 dp, converted to pixels for
     * the current display. showHome fills fashionAdapter with the new arrivals list.
     */
    private final void initFashionList() {
        int n = PhoneDialer.INSTANCE.dpToPx(this.requireContext(), 8.0f);
        int n2 = R.id.mListFashion;
        RecyclerView recyclerView = (RecyclerView)this.findViewCacheById(n2);
        // Two spans; orientation 1 means items flow vertically and columns sit side by side.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView)this.findViewCacheById(n2);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(n);
        recyclerView2.addItemDecoration(spacingItemDecoration);
        this.fashionAdapter = new ProductAdapter(0);
        RecyclerView recyclerView3 = (RecyclerView)this.findViewCacheById(n2);
        ProductAdapter productAdapter = this.fashionAdapter;
        recyclerView3.setAdapter(productAdapter);
        BaseQuickAdapter baseAdapter = this.fashionAdapter;
        if (baseAdapter == null) return;
        final HomeFragment homeFragment = this;
        baseAdapter.setOnItemClickListener((adapter, view, position) -> HomeFragment.onFashionItemClick(homeFragment, adapter, view, position));
    }

    private static final void onFashionItemClick(HomeFragment homeFragment, BaseQuickAdapter baseAdapter, View view, int n) {
        ProductBean productBean = (ProductBean) baseAdapter.getItem(n);
        if (productBean == null) {
            return;
        }
        homeFragment.openProduct(productBean);
    }

    /**
     * Same layout as the fashion grid: two vertical staggered columns with 8 dp spacing. showHome
     * fills styleAdapter with the style inspiration list.
     */
    private final void initStyleList() {
        int n = PhoneDialer.INSTANCE.dpToPx(this.requireContext(), 8.0f);
        int n2 = R.id.mListStyle;
        RecyclerView recyclerView = (RecyclerView)this.findViewCacheById(n2);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView)this.findViewCacheById(n2);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(n);
        recyclerView2.addItemDecoration(spacingItemDecoration);
        this.styleAdapter = new ProductAdapter(0);
        RecyclerView recyclerView3 = (RecyclerView)this.findViewCacheById(n2);
        ProductAdapter productAdapter = this.styleAdapter;
        recyclerView3.setAdapter(productAdapter);
        BaseQuickAdapter baseAdapter = this.styleAdapter;
        if (baseAdapter == null) return;
        final HomeFragment homeFragment = this;
        baseAdapter.setOnItemClickListener((adapter, view, position) -> HomeFragment.onStyleItemClick(homeFragment, adapter, view, position));
    }

    private static final void onStyleItemClick(HomeFragment homeFragment, BaseQuickAdapter baseAdapter, View view, int n) {
        ProductBean productBean = (ProductBean) baseAdapter.getItem(n);
        if (productBean == null) {
            return;
        }
        homeFragment.openProduct(productBean);
    }

    /**
     * Installs a new adapter over the given list on the top carousel on each call, so every tab
     * change rebuilds it. The click handler and indicator styling are then reapplied: the selected
     * line is 40 dp wide, all lines are 2 dp tall, unselected lines use white_hint and the
     * selected line uses white.
     */
    private final void setBanners(List<Banner> list) {
        Context context = this.requireContext();
        this.bannerTopAdapter = new MineBannerAdapter(context, list, null, 4, null);
        int bannerTopId = R.id.mBannerTop;
        com.youth.banner.Banner banner = (com.youth.banner.Banner)this.findViewCacheById(bannerTopId);
        banner.setAdapter(this.bannerTopAdapter);
        MineBannerAdapter mineBannerAdapter = this.bannerTopAdapter;
        if (mineBannerAdapter != null) {
            final class TopBannerClick extends Lambda implements Function1 {
                TopBannerClick() {
                    super(1);
                }

                /**
                 * Does nothing when the fragment is not attached to an activity, because
                 * openBanner needs one.
                 */
                public final void onBannerClick(@Nullable Banner banner) {
                    FragmentActivity fragmentActivity = HomeFragment.this.getActivity();
                    if (fragmentActivity == null) return;
                    ImageLoadUtilsKt.openBanner(fragmentActivity, banner);
                }

                @Override
                public Object invoke(Object item) {
                    onBannerClick((Banner) item);
                    return Unit.INSTANCE;
                }
            }
            mineBannerAdapter.setOnItemClickListener(new TopBannerClick());
        }
        ((com.youth.banner.Banner)this.findViewCacheById(bannerTopId)).setIndicator((RoundLinesIndicator)this.findViewCacheById(R.id.mIndicator), false);
        ((com.youth.banner.Banner)this.findViewCacheById(bannerTopId)).setIndicatorSelectedWidth((int)BannerUtils.dp2px(40.0f));
        ((com.youth.banner.Banner)this.findViewCacheById(bannerTopId)).setIndicatorHeight((int)BannerUtils.dp2px(2.0f));
        ((com.youth.banner.Banner)this.findViewCacheById(bannerTopId)).setIndicatorNormalColor(this.getResources().getColor(R.color.white_hint));
        ((com.youth.banner.Banner)this.findViewCacheById(bannerTopId)).setIndicatorSelectedColor(this.getResources().getColor(R.color.white));
    }

    /**
     * Hides the bottom carousel for a null or empty list and returns without touching its adapter.
     * Otherwise it makes the carousel visible and rebuilds it over the list. For example,
     * showHome(null) passes null here and the carousel disappears.
     */
    private final void setBottomBanners(List<Banner> list) {
        boolean empty = list == null || list.isEmpty();
        if (empty) {
            com.youth.banner.Banner banner = (com.youth.banner.Banner)this.findViewCacheById(R.id.mBannerBot);
            banner.setVisibility(View.GONE);
            return;
        }
        int bannerBotId = R.id.mBannerBot;
        com.youth.banner.Banner banner = (com.youth.banner.Banner)this.findViewCacheById(bannerBotId);
        banner.setVisibility(View.VISIBLE);
        Context context = this.requireContext();
        this.bannerBottomAdapter = new MineBannerAdapter(context, list, null, 4, null);
        com.youth.banner.Banner banner2 = (com.youth.banner.Banner)this.findViewCacheById(bannerBotId);
        banner2.setAdapter(this.bannerBottomAdapter);
        MineBannerAdapter mineBannerAdapter = this.bannerBottomAdapter;
        if (mineBannerAdapter != null) {
            final class BottomBannerClick extends Lambda implements Function1 {
                BottomBannerClick() {
                    super(1);
                }

                public final void onBannerClick(@Nullable Banner banner) {
                    FragmentActivity fragmentActivity = HomeFragment.this.getActivity();
                    if (fragmentActivity == null) return;
                    ImageLoadUtilsKt.openBanner(fragmentActivity, banner);
                }

                @Override
                public Object invoke(Object item) {
                    onBannerClick((Banner) item);
                    return Unit.INSTANCE;
                }
            }
            mineBannerAdapter.setOnItemClickListener(new BottomBannerClick());
        }
    }

    /**
     * Fallback address used when location is off, refused or denied. It sets a fixed English name
     * and a fixed Chinese-name string, saves the address through the presenter, and redraws the
     * address label.
     */
    private final void setDefaultAddress() {
        AddressBean addressBean = new AddressBean();
        addressBean.setEN("China");
        addressBean.setCN("\u4e2d\u56fd");
        HomePresenter homePresenter = this.getPresenter();
        homePresenter.saveAddress(addressBean);
        this.showHomeEmpty();
    }

    /**
     * Opening a product detail needs the host activity, so this is a no-op while the fragment is
     * detached.
     */
    private final void openProduct(ProductBean productBean) {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) return;
        ImageLoadUtilsKt.openProductDetail(fragmentActivity, productBean);
    }

    /**
     * Launches the ZXing scanner from this fragment, so the result comes back to this fragment's
     * onActivityResult. It reads QR codes only, gives up after 20000 ms, uses camera id 0, beeps
     * on success and keeps the barcode image.
     */
    private final void startScan() {
        IntentIntegrator.forSupportFragment(this).setTimeout(20000L).setCaptureActivity(CustomCaptureActivity.class).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setPrompt(this.getResources().getString(R.string.home_scan_prompt)).setCameraId(0).setBeepEnabled(true).setBarcodeImageEnabled(true).initiateScan();
    }

    /**
     * Decides whether to ask for location. It stops if the update dialog is showing or the user
     * has already refused (index 2). If neither fine nor coarse location is granted, it shows an
     * allow/deny prompt. Otherwise it goes straight to the location lookup in showHomeError.
     */
    private final void checkLocationPermission() {
        if (UpdateDialogFragment.Companion.isShowing()) {
            return;
        }
        // Index 2 is written by the Deny handler below and by onLocationPermissionDenied, so a
        // user who refused is not asked again.
        if (this.getPresenter().getSelectedIndex() == 2) {
            return;
        }
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing. The prompt
        // appears only when both checks fail, so holding either permission skips it.
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            final class RequestLocation extends Lambda implements Function0 {
                RequestLocation() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    requestPermission();
                    return Unit.INSTANCE;
                }

                /**
                 * Allow passes the request to the presenter, using an RxPermissions instance bound
                 * to the host activity.
                 */
                public final void requestPermission() {
                    HomePresenter homePresenter = HomeFragment.access$getPresenter(HomeFragment.this);
                    RxPermissions rxPermissions = new RxPermissions(HomeFragment.this.requireActivity());
                    homePresenter.requestLocationPermission(rxPermissions);
                }
            }
            final class RefuseLocation extends Lambda implements Function0 {
                RefuseLocation() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    refuse();
                    return Unit.INSTANCE;
                }

                /**
                 * Deny records index 2 so later checks skip the prompt, then falls back to the
                 * default address.
                 */
                public final void refuse() {
                    HomePresenter homePresenter = HomeFragment.access$getPresenter(HomeFragment.this);
                    homePresenter.saveSelectedIndex(2);
                    HomeFragment.access$setDefaultAddressFromFragment(HomeFragment.this);
                }
            }
            TipDialog.Builder builder = new TipDialog.Builder().setTitle(this.getResources().getString(R.string.home_location_title))
                    .setMessage(this.getResources().getString(R.string.home_location_message))
                    .setCancel(this.getResources().getString(R.string.text_deny), new RefuseLocation())
                    .setOk(this.getResources().getString(R.string.text_allow), new RequestLocation());
            // The child fragment manager ties the prompt to this fragment rather than to the
            // activity.
            FragmentManager fragmentManager = this.getChildFragmentManager();
            builder.show(fragmentManager);
            return;
        }
        this.showHomeError();
    }

    /**
     * Binds each header and section button through setClickDelay and adds a scroll listener to the
     * nested scroll view. Each lookup result is cast and used directly, so this must run after the
     * fragment's view exists.
     */
    private final void initClickListeners() {
        TextView textView = (TextView)this.findViewCacheById(R.id.mTvAddress);
        final class OpenAddressAction extends Lambda implements Function0 {
            OpenAddressAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Opens AddressActivity with no extras.
             */
            public final void run() {
                ImageLoadUtilsKt.startFragmentActivity$default(HomeFragment.this, AddressActivity.class, null, 2, null);
            }
        }
        ClickDelayKt.setClickDelay$default(textView, false, new OpenAddressAction(), 1, null);
        ImageView imageView = (ImageView)this.findViewCacheById(R.id.mIvScan);
        final class ScanClickAction extends Lambda implements Function0 {
            ScanClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Without camera permission, shows a prompt whose Allow runs HomeFragmentSearchAction
             * to start the scan and whose Deny does nothing. With the permission, it scans at
             * once.
             */
            public final void run() {
                if (ContextCompat.checkSelfPermission(HomeFragment.this.requireContext(), "android.permission.CAMERA") != 0) {
                    TipDialog.Builder builder = new TipDialog.Builder().setTitle(HomeFragment.this.getResources().getString(R.string.home_camera_title))
                            .setMessage(HomeFragment.this.getResources().getString(R.string.home_camera_message))
                            .setCancel(HomeFragment.this.getResources().getString(R.string.text_deny), null)
                            .setOk(HomeFragment.this.getResources().getString(R.string.text_allow),
                            new HomeFragmentSearchAction(HomeFragment.this));
                    FragmentManager fragmentManager = HomeFragment.this.getChildFragmentManager();
                    builder.show(fragmentManager);
                } else {
                    HomeFragment.access$startScanWithPermission(HomeFragment.this);
                }
            }
        }
        ClickDelayKt.setClickDelay$default(imageView, false, new ScanClickAction(), 1, null);
        ImageView imageView2 = (ImageView)this.findViewCacheById(R.id.mIvLanguage);
        final class SwitchLanguageAction extends Lambda implements Function0 {
            SwitchLanguageAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Any stored language other than exactly "zh" counts as English, so from an unset or
             * other value a tap switches to "zh". Recreating the activity reloads it under the
             * saved language. The MainActivity recreate flag is set even when no activity is
             * attached.
             */
            public final void run() {
                Context context = HomeFragment.this.requireContext();
                if (Intrinsics.areEqual(LanguageHelper.loadLanguage(context), "zh")) {
                    Context context1 = HomeFragment.this.requireContext();
                    LanguageHelper.saveLanguage(context1, "en");
                    FragmentActivity fragmentActivity = HomeFragment.this.getActivity();
                    if (fragmentActivity != null) {
                        fragmentActivity.recreate();
                    }
                } else {
                    Context context2 = HomeFragment.this.requireContext();
                    LanguageHelper.saveLanguage(context2, "zh");
                    FragmentActivity fragmentActivity = HomeFragment.this.getActivity();
                    if (fragmentActivity != null) {
                        fragmentActivity.recreate();
                    }
                }
                MainActivity.Companion.setRecreate(true);
            }
        }
        ClickDelayKt.setClickDelay(imageView2, false, new SwitchLanguageAction());
        TextView textView2 = (TextView)this.findViewCacheById(R.id.mTvSearch);
        final class OpenSearchAction extends Lambda implements Function0 {
            OpenSearchAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Opens SearchActivity with no extras.
                ImageLoadUtilsKt.startFragmentActivity$default(HomeFragment.this, SearchActivity.class, null, 2, null);
            }
        }
        ClickDelayKt.setClickDelay$default(textView2, false, new OpenSearchAction(), 1, null);
        ImageView imageView3 = (ImageView)this.findViewCacheById(R.id.mBtnSign);
        final class OpenDailySignAction extends Lambda implements Function0 {
            OpenDailySignAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Opens DailySignActivity with no extras.
                ImageLoadUtilsKt.startFragmentActivity$default(HomeFragment.this, DailySignActivity.class, null, 2, null);
            }
        }
        ClickDelayKt.setClickDelay$default(imageView3, false, new OpenDailySignAction(), 1, null);
        HomeFragment homeFragment8 = this;
        ((NestedScrollView)this.findViewCacheById(R.id.mNestedScrollView)).getViewTreeObserver().addOnScrollChangedListener(() -> HomeFragment.onScrollChanged(homeFragment8));
        LinearLayout styleMoreLayout = (LinearLayout)this.findViewCacheById(R.id.mBtnStyleMore);
        final class StyleMoreAction extends Lambda implements Function0 {
            StyleMoreAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Opens SeriesActivity with center type TypeTwo, index 1 and the style title. The
             * fashion button below differs only in index 2 and its title.
             */
            public final void run() {
                HomeFragment fragment = HomeFragment.this;
                Bundle bundle = new Bundle();
                IntentKeys intentKeys = IntentKeys.INSTANCE;
                bundle.putSerializable(intentKeys.getIntentCenterType(), ClientConfig.INSTANCE.getTypeTwo());
                bundle.putSerializable(intentKeys.getIntentIndex(), 1);
                bundle.putString(intentKeys.getIntentTitle(), fragment.getResources().getString(R.string.home_style));
                ImageLoadUtilsKt.startFragmentActivity(fragment, SeriesActivity.class, bundle);
            }
        }
        ClickDelayKt.setClickDelay$default(styleMoreLayout, false, new StyleMoreAction(), 1, null);
        LinearLayout linearLayout = (LinearLayout)this.findViewCacheById(R.id.mBtnFashionMore);
        final class FashionMoreAction extends Lambda implements Function0 {
            FashionMoreAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Index 2 with the fashion title; otherwise identical to the style button's bundle.
             */
            public final void run() {
                HomeFragment fragment = HomeFragment.this;
                Bundle bundle = new Bundle();
                IntentKeys intentKeys = IntentKeys.INSTANCE;
                bundle.putSerializable(intentKeys.getIntentCenterType(), ClientConfig.INSTANCE.getTypeTwo());
                bundle.putSerializable(intentKeys.getIntentIndex(), 2);
                bundle.putString(intentKeys.getIntentTitle(), fragment.getResources().getString(R.string.home_fashion));
                ImageLoadUtilsKt.startFragmentActivity(fragment, SeriesActivity.class, bundle);
            }
        }
        ClickDelayKt.setClickDelay$default(linearLayout, false, new FashionMoreAction(), 1, null);
    }

    // Fades in the header background as the page scrolls down.
    private static final void onScrollChanged(HomeFragment homeFragment) {
        // Skips the update once the fragment is no longer added, and when the scroll view cannot
        // be found.
        if (homeFragment.isAdded()) {
            int scrollViewId = R.id.mNestedScrollView;
            if ((NestedScrollView)homeFragment.findViewCacheById(scrollViewId) != null) {
                // Alpha is scrollY divided by 400. At a scroll of 200 px the background is half
                // opaque (0.5), and at 400 px it is fully opaque.
                float f2 = (float)Math.abs(((NestedScrollView)homeFragment.findViewCacheById(scrollViewId)).getScrollY() / 400.0);
                homeFragment.findViewCacheById(R.id.mViewBg).setAlpha(f2);
            }
        }
    }

    /**
     * Uses the zh icon set for the language, sign, join-us and special icons only when the stored
     * language is exactly "zh", and the en set otherwise. It then refreshes the address label
     * through showHomeEmpty.
     */
    private final void updateLanguageIcons() {
        Context context = this.requireContext();
        if (Intrinsics.areEqual(LanguageHelper.loadLanguage(context), "zh")) {
            ((ImageView)this.findViewCacheById(R.id.mIvLanguage)).setImageResource(R.mipmap.icon_language_zh);
            ((ImageView)this.findViewCacheById(R.id.mBtnSign)).setImageResource(R.mipmap.icon_sign_zh);
            ((ImageView)this.findViewCacheById(R.id.mIvJoinUs)).setImageResource(R.mipmap.icon_join_us_zh);
            ImageView imageView = (ImageView)this.findViewCacheById(R.id.mIvSpecial);
            int n = R.mipmap.icon_special_zh;
            imageView.setImageResource(n);
        } else {
            ((ImageView)this.findViewCacheById(R.id.mIvLanguage)).setImageResource(R.mipmap.icon_language_en);
            ((ImageView)this.findViewCacheById(R.id.mBtnSign)).setImageResource(R.mipmap.icon_sign_en);
            ((ImageView)this.findViewCacheById(R.id.mIvJoinUs)).setImageResource(R.mipmap.icon_join_us_en);
            ImageView imageView = (ImageView)this.findViewCacheById(R.id.mIvSpecial);
            int n = R.mipmap.icon_special_en;
            imageView.setImageResource(n);
        }
        this.showHomeEmpty();
    }

    /**
     * Swipe-to-refresh handler. It reloads everything through the presenter, and showHome later
     * stops the spinner.
     */
    private static final void refreshData(HomeFragment homeFragment) {
        homeFragment.requestRefresh();
    }

    /**
     * Creates the shared main-looper handler and one FloatIconManager for each floating icon and
     * its parent layout. Each manager gets its click listener before showHalfIcon is called.
     * Anything they post to the handler is dropped in onDestroyView.
     */
    private final void initJoinUsIcons() {
        Looper looper = Looper.getMainLooper();
        Handler handler = this.handler = new Handler(looper);
        ImageView imageView = (ImageView)this.findViewCacheById(R.id.mIvJoinUs);
        ConstraintLayout constraintLayout = (ConstraintLayout)this.findViewCacheById(R.id.mIvJoinUsParent);
        final class JoinUsClickAction extends Lambda implements Function0 {
            JoinUsClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Opens WebActivity titled with the join-us string and showing a fixed page.
             */
            public final void run() {
                WebActivity.Companion companion = WebActivity.Companion;
                Context context = HomeFragment.this.requireContext();
                String string2 = HomeFragment.this.getResources().getString(R.string.home_join_us);
                companion.start(context, string2, "https://mp.weixin.qq.com/s/placeholder");
            }
        }
        FloatIconManager iconManager = new FloatIconManager(handler, imageView, constraintLayout, 0L, 8, null);
        this.joinUsIconManager = iconManager;
        iconManager.setOnIconClickListener(new JoinUsClickAction());
        FloatIconManager iconManager2 = this.joinUsIconManager;
        iconManager2.showHalfIcon();
        Handler handler2 = this.handler;
        ImageView imageView2 = (ImageView)this.findViewCacheById(R.id.mIvSpecial);
        ConstraintLayout constraintLayout2 = (ConstraintLayout)this.findViewCacheById(R.id.mIvSpecialParent);
        final class SpecialClickAction extends Lambda implements Function0 {
            SpecialClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Shows JoinDialog on the fragment manager that hosts this fragment, and does nothing
             * when there is none.
             */
            public final void run() {
                FragmentManager fragmentManager = HomeFragment.this.getFragmentManager();
                if (fragmentManager == null) return;
                JoinDialog.Launcher launcher = new JoinDialog.Launcher();
                launcher.show(fragmentManager);
            }
        }
        FloatIconManager iconManager4 = new FloatIconManager(handler2, imageView2, constraintLayout2, 0L, 8, null);
        this.specialIconManager = iconManager4;
        iconManager4.setOnIconClickListener(new SpecialClickAction());
        FloatIconManager iconManager6 = this.specialIconManager;
        iconManager6.showHalfIcon();
    }

    @Override
    public void showRecommend(@Nullable HomeRecommend data) {
        BaseQuickAdapter adapter = this.recommendAdapter;
        if (adapter != null) {
            List<ProductBean> list = null;
            if (data != null) {
                List<ProductBean> list2 = data.getExclusiveRecommendationList();
                if (list2 != null) {
                    list = CollectionsKt.toMutableList(list2);
                }
            }
            adapter.setNewInstance(list);
        }
    }

    /**
     * Linear search for the first category whose fabric name equals the tab text.
     * Intrinsics.areEqual is null-safe, so a null text matches a category with a null name. With
     * categories [A, B] and "B" selected, B's banners replace the top carousel. With no match, or
     * a null banner list, the carousel is left as it was.
     */
    private final void showCategoryBanners(String selectedCategory) {
        List<SliderCategory> list = this.sliderCategories;
        if (list == null) return;
        Iterator<SliderCategory> iterator2 = list.iterator();
        SliderCategory object;
        // The loop exits either when a name matches, with object holding that category, or when
        // the iterator runs out, with object set to null.
        do {
            if (!iterator2.hasNext()) {
                object = null;
                break;
            }
            object = iterator2.next();
        } while (!Intrinsics.areEqual(object.getFabricName(), selectedCategory));
        SliderCategory category = object;
        if (category == null) {
            return;
        }
        List<Banner> bannerList = category.getBannerList();
        if (bannerList == null) return;
        this.setBanners(bannerList);
    }

    @Override
    public void onActivityResult(int n, int n2, @Nullable Intent intent) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(n, n2, intent);
        if (intentResult == null) {
            super.onActivityResult(n, n2, intent);
            return;
        }
        // Null contents means the scan ended without a code, so only a notice is reported.
        if (intentResult.getContents() == null) {
            ImageLoadUtilsKt.reportFragmentEvent(this, this.getResources().getString(R.string.home_scan_cancelled));
        } else {
            String string2 = intentResult.getContents();
            // Product codes carry the id after "id="; it is parsed as a long. If "id=" is absent,
            // indexOf gives -1, so the substring starts at 2. A non-numeric id is ignored and no
            // product is opened.
            if (StringsKt.contains(string2, "/product", false)) {
                ProductBean productBean = new ProductBean();
                productBean.setSourceType(2);
                String idText = string2.substring(StringsKt.indexOf(string2, "id=", 0, false) + 3);
                long l;
                try {
                    l = Long.parseLong(idText);
                } catch (NumberFormatException e) {
                    return;
                }
                productBean.setId(l);
                this.openProduct(productBean);
            } else if (StringsKt.contains(string2, "/user", false)) {
                String idText = string2.substring(StringsKt.indexOf(string2, "id=", 0, false) + 3);
                this.getPresenter().signLog(idText);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.clearViewCache();
    }

    @Override
    public void showHome(@Nullable HomeBean homeBean) {
        ((SwipeRefreshLayout)this.findViewCacheById(R.id.swipeRefreshLayout)).setRefreshing(false);
        ProductAdapter productAdapter = this.styleAdapter;
        if (productAdapter != null) {
            List<ProductBean> collection;
            List<ProductBean> list;
            if (homeBean != null && (list = homeBean.getStypeInspirationList()) != null) {
                collection = CollectionsKt.toMutableList(list);
            } else {
                collection = null;
            }
            productAdapter.setNewInstance(collection);
        }
        if ((productAdapter = this.fashionAdapter) != null) {
            List<ProductBean> collection;
            List<ProductBean> list;
            if (homeBean != null && (list = homeBean.getNewArrivalsList()) != null) {
                collection = CollectionsKt.toMutableList(list);
            } else {
                collection = null;
            }
            productAdapter.setNewInstance(collection);
        }
        this.setBottomBanners(homeBean == null ? null : homeBean.getBannerList());
    }

    @Override
    public void showHomeEmpty() {
        if (this.getPresenter().getSelectedAddress() != null) {
            TextView textView = (TextView)this.findViewCacheById(R.id.mTvAddress);
            AddressBean addressBean = this.getPresenter().getSelectedAddress();
            String object;
            if (addressBean == null) {
                object = null;
            } else {
                Context context = this.requireContext();
                object = addressBean.showName(context);
            }
            textView.setText(object);
        } else {
            ((TextView)this.findViewCacheById(R.id.mTvAddress)).setText(this.getResources().getString(R.string.home_choose_city));
        }
    }

    @Override
    public void showHomeError() {
        HomePresenter homePresenter = this.getPresenter();
        homePresenter.saveSelectedIndex(1);
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        Context context = this.requireContext();
        if (!locationHelper.isLocationEnabled(context)) {
            ImageLoadUtilsKt.reportFragmentEvent(this, this.getResources().getString(R.string.home_location_off));
            this.setDefaultAddress();
            return;
        }
        Context context2 = this.requireContext();
        final class LocationResultAction extends Lambda implements Function2 {
            LocationResultAction() {
                super(2);
            }

            /**
             * The fix can arrive after the fragment has detached, so both guards return before
             * requireContext could throw.
             */
            public final void onLocationResult(double d, double d2) {
                if (!HomeFragment.this.isAdded()) return;
                if (HomeFragment.this.getContext() == null) return;
                LocationHelper locationHelper = LocationHelper.INSTANCE;
                Context context = HomeFragment.this.requireContext();
                String string2 = locationHelper.resolveAddress(context, d, d2);
                AddressBean addressBean = new AddressBean();
                // The resolved string is stored as both the English and the Chinese name.
                addressBean.setEN(string2);
                addressBean.setCN(string2);
                HomePresenter homePresenter = HomeFragment.access$getPresenter(HomeFragment.this);
                homePresenter.saveAddress(addressBean);
                HomeFragment.this.showHomeEmpty();
            }

            @Override
            public Object invoke(Object latitude, Object longitude) {
                onLocationResult(((Number) latitude).doubleValue(), ((Number) longitude).doubleValue());
                return Unit.INSTANCE;
            }
        }
        locationHelper.requestLocation(context2, new LocationResultAction());
    }

    /**
     * Reloads all home data through the presenter. The results arrive in showHome, showRecommend
     * and showCategories.
     */
    public void requestRefresh() {
        this.getPresenter().loadAll();
    }

    @Override
    public void onLocationPermissionDenied(boolean showRationale) {
        this.getPresenter().saveSelectedIndex(2);
        ImageLoadUtilsKt.reportFragmentEvent(this, this.getResources().getString(R.string.home_location_off));
        this.setDefaultAddress();
    }

    @Override
    public void showCategories(@Nullable List<SliderCategory> list) {
        this.sliderCategories = list;
        ((TabLayout)this.findViewCacheById(R.id.mTabLayout)).removeAllTabs();
        if (list != null) {
            for (SliderCategory category : list) {
                int tabLayoutId = R.id.mTabLayout;
                TabLayout.Tab tab = ((TabLayout)this.findViewCacheById(tabLayoutId)).newTab().setText(category.getFabricName());
                ((TabLayout)this.findViewCacheById(tabLayoutId)).addTab(tab);
            }
        }
        if (list != null) {
            SliderCategory sliderCategory = CollectionsKt.firstOrNull(list);
            if (sliderCategory != null) {
                List<Banner> bannerList = sliderCategory.getBannerList();
                if (bannerList != null) {
                    this.setBanners(bannerList);
                }
            }
        }
        ((TabLayout)this.findViewCacheById(R.id.mTabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(@NotNull TabLayout.Tab tab) {
                HomeFragment homeFragment = HomeFragment.this;
                CharSequence charSequence = tab.getText();
                String string2 = charSequence == null ? null : charSequence.toString();
                HomeFragment.access$onCategorySelected(homeFragment, string2);
            }

            @Override
            public void onTabUnselected(@NotNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NotNull TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void initPresenter() {
        this.createComponent().injectHomeFragment(this);
    }

    @Override
    protected void initViews() {
        this.updateLanguageIcons();
        this.initClickListeners();
        this.initStyleList();
        this.initFashionList();
        this.initRecommendList();
        this.checkLocationPermission();
        this.initJoinUsIcons();
        HomeFragment homeFragment = this;
        ((SwipeRefreshLayout)this.findViewCacheById(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> HomeFragment.refreshData(homeFragment));
    }

    /**
     * Static bridges that let the nested action classes and HomeFragmentSearchAction reach this
     * fragment's private members.
     */
    public static final HomePresenter access$getPresenter(HomeFragment homeFragment) {
        return homeFragment.getPresenter();
    }

    public static final void access$onCategorySelected(HomeFragment homeFragment, String string2) {
        homeFragment.showCategoryBanners(string2);
    }

    public static final void access$setDefaultAddressFromFragment(HomeFragment homeFragment) {
        homeFragment.setDefaultAddress();
    }

    public static final void access$startScanWithPermission(HomeFragment homeFragment) {
        homeFragment.startScan();
    }
}
