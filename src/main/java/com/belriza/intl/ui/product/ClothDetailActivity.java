/*
 * Shows one cloth product. It reads the product id and source type from the intent, asks
 * ClothPresenter for the details, and fills the banner, price, name, attribute rows and two tab
 * fragments when onClothDetail returns. The loaded cloth is kept in a field that the element
 * dialog, the order screen and the collect toggle all read, so ordering and collecting do nothing
 * until the details arrive. Collect taps call the presenter, and onCollectChanged then updates the
 * icon, the colour and the collected flag that decides the next tap.
 */
package com.belriza.intl.ui.product;

import app.ui.banner.BannerImageAdapter;
import app.adapter.ProductPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter4.ClothPresenter;

import app.mvp.view.ClothView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belriza.intl.R;
import com.belriza.intl.base.StateFragment;
import com.belriza.intl.model.bean.Cloth;
import com.belriza.intl.ui.view.RoundLinesIndicator;
import com.belriza.intl.ui.view.SelectLayout;
import com.belriza.intl.ui.view.ToolBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.config.ClientConfig;
import app.config.IntentKeys;

import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClothDetailActivity extends
        BaseMvpActivity<ClothView, ClothPresenter> implements ClothView {
    /**
     * Pages for the ViewPager2, in tab order. Index 0 is the detail page and index 1 the
     * bound-goods page, matching the titles in setTabTitle.
     */
    @NotNull
    private final ArrayList<StateFragment<?, ?>> fragments;
    @Nullable
    private Detail1Fragment detail1Fragment;
    @Nullable
    private Detail3Fragment detail3Fragment;
    @Nullable
    private String productId;
    /**
     * Null until onClothDetail delivers a cloth; a null result sets it back to null.
     */
    @Nullable
    private com.belriza.intl.model.bean.Cloth cloth;
    @Nullable
    private BannerImageAdapter bannerAdapter;
    /**
     * Read from the intent with a default of 0 and passed unchanged to both collect calls.
     */
    private int sourceType;
    /**
     * Mirrors the collect state last shown; only updateCollectState writes it.
     */
    private boolean collected;
    @NotNull
    public java.util.Map<Integer, View> viewCache;

    public ClothDetailActivity() {
        this.fragments = new ArrayList();

        // The empty start value is replaced in initViews by the intent extra, which is null when
        // the extra is absent.
        this.productId = "";
        this.viewCache = new LinkedHashMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_detail;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectClothDetailActivity(this);
    }

    @Override
    protected void initViews() {
        Intent intent = this.getIntent();
        IntentKeys keys = IntentKeys.INSTANCE;
        this.productId = intent.getStringExtra(keys.getIntentData());
        this.sourceType = this.getIntent().getIntExtra(keys.getIntentCenterType(), 0);
        // The detail request is issued before initTabs assigns the fragments, so onClothDetail
        // checks each fragment field for null before using it.
        this.getPresenter().clothDetail(this.productId);
        this.initListeners();
        this.initTabs();
    }

    private final void initListeners() {
        ToolBarLayout toolBarLayout = (ToolBarLayout)this.findCachedView(R.id.mToolBarLayout);
        toolBarLayout.setFuncClickListener((view) -> {
            onToolBarFuncClick(view);
        });

        SelectLayout elementLayout = (SelectLayout)this.findCachedView(R.id.mLayoutElement);
        elementLayout.setOnClickListener(view -> onElementClick(this, view));
        ((SelectLayout)this.findCachedView(R.id.mLayoutSelect)).setOnClickListener((v) -> {
            onSelectClick(this, v);
        });
        ((TextView)this.findCachedView(R.id.mBtnConfirm)).setOnClickListener((view) -> {
            onConfirmClick(this, view);
        });
        ((LinearLayout)this.findCachedView(R.id.mLayoutHome)).setOnClickListener((view) -> {
            onHomeClick(this, view);
        });
        ((TextView)this.findCachedView(R.id.mTvCollect)).setOnClickListener((view) -> {
            onCollectClick(this, view);
        });
    }

    /**
     * Banner taps and the toolbar function button are wired to these empty handlers and have no
     * effect.
     */
    private static final void onBannerClick(Object data, int position) {
    }

    private static final void onToolBarFuncClick(View it) {
    }

    /**
     * Opens the element dialog for the current cloth, which is still null if the details have not
     * loaded. The callback is the shared NoOpCallback.instance.
     */
    private static final void onElementClick(ClothDetailActivity activity, View it) {
        ElementDialog.ElementDialogBuilder builder = (new ElementDialog.ElementDialogBuilder()).setGoods(activity.cloth)
                .setCallback(NoOpCallback.instance);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        builder.show(fragmentManager);
    }

    private static final void onSelectClick(ClothDetailActivity activity, View it) {
        activity.openOrder();
    }

    private static final void onConfirmClick(ClothDetailActivity activity, View it) {
        activity.openOrder();
    }

    /**
     * Both the select row and the confirm button land here. The cloth goes in as a Serializable
     * under the IntentData key, which ClothOrderActivity reads back in its initViews; with no
     * cloth loaded, nothing opens.
     */
    private final void openOrder() {
        if (this.cloth != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.INSTANCE.getIntentData(), this.cloth);
            Unit unit = Unit.INSTANCE;
            ImageLoadUtilsKt.startActivityWithExtras(this, ClothOrderActivity.class, bundle);
        }

    }

    private static final void onHomeClick(ClothDetailActivity activity, View it) {
        activity.finish();
    }

    /**
     * Picks the call from the local collected flag: a collected cloth is uncollected, otherwise it
     * is collected, keyed by sourceType and the cloth id as a string. The view is not changed
     * here; it waits for onCollectChanged.
     */
    private static final void onCollectClick(ClothDetailActivity activity, View it) {
        com.belriza.intl.model.bean.Cloth cloth = activity.cloth;
        if (cloth != null) {
            if (activity.collected) {
                activity.getPresenter().cancelCollect(activity.sourceType, String.valueOf(cloth.getId()));
            } else {
                activity.getPresenter().addCollect(activity.sourceType, String.valueOf(cloth.getId()));
            }
        }

    }

    /**
     * Creates both fragments, appends them to fragments in order, and binds the pager.
     * TabLayoutMediator then asks setTabTitle for a title per page, so the list order must match
     * the switch cases there.
     */
    private final void initTabs() {
        ((TabLayout)this.findCachedView(R.id.mTabLayout)).setTabMode(1);
        this.detail1Fragment = new Detail1Fragment();
        this.detail3Fragment = new Detail3Fragment();
        ArrayList<StateFragment<?, ?>> list = this.fragments;
        Detail1Fragment detail1 = this.detail1Fragment;
        list.add(detail1);
        list = this.fragments;
        Detail3Fragment detail3 = this.detail3Fragment;
        list.add(detail3);
        ProductPagerAdapter adapter = new ProductPagerAdapter(this, this.fragments);
        ((ViewPager2)this.findCachedView(R.id.mViewPager)).setAdapter(adapter);
        (new TabLayoutMediator((TabLayout)this.findCachedView(R.id.mTabLayout), (ViewPager2)this.findCachedView(R.id.mViewPager),
                (tab, position) -> setTabTitle(tab, position))).attach();
    }

    /**
     * Positions 0 and 1 get fixed titles. Any other position returns early, so a third page would
     * show a tab with no text.
     */
    private static final void setTabTitle(TabLayout.Tab tab, int position) {
        String title;
        switch(position) {
            case 0:
                title = "商品详情";
                break;
            case 1:
                title = "一料多款";
                break;
            default:
                return;
        }
        tab.setText(title);
    }

    //按id缓存控件，避免重复findViewById
    @Nullable
    public View findCachedView(int id) {
        // A view not found is not cached and comes back null, and callers cast and dereference it
        // directly.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    //根据收藏状态切换图标和文字颜色
    private final void updateCollectState(boolean isCollected) {
        // Stores the flag first so the next collect tap sends the opposite call. It then swaps the
        // left drawable and the text colour, with one icon and colour pair per state.
        this.collected = isCollected;
        TextView collectView;
        String color;
        if (isCollected) {
            ((TextView)this.findCachedView(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collected, 0, 0, 0);
            collectView = (TextView)this.findCachedView(R.id.mTvCollect);
            color = "#153D88";
        } else {
            ((TextView)this.findCachedView(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect, 0, 0, 0);
            collectView = (TextView)this.findCachedView(R.id.mTvCollect);
            color = "#8D8D8D";
        }

        collectView.setTextColor(Color.parseColor(color));
    }

    @Override
    public void onCollectChanged(boolean flag) {
        this.updateCollectState(flag);
    }

    @Override
    public void onPreOrderSuccess() {
    }

    @Override
    public void onClothDetail(@Nullable com.belriza.intl.model.bean.Cloth cloth) {
        this.cloth = cloth;
        if (cloth != null) {
            List<String> imageUrls = cloth.getCarouselImgsArray();
            if (imageUrls != null) {
                this.initBanner(imageUrls);
            }

            Detail1Fragment detail1 = this.detail1Fragment;
            if (detail1 != null) {
                detail1.loadHtmlContent(cloth.getDetail());
            }

            Detail3Fragment detail3 = this.detail3Fragment;
            if (detail3 != null) {
                detail3.setClothes(cloth.getBindGoodsVoList(), ClientConfig.INSTANCE.getTypeTwo());
            }

            ((TextView)this.findCachedView(R.id.mTvPrice)).setText(SpanUtilsKt.prefixDollarSpan$default(String.valueOf(cloth.getPrice()), 0, 1, null));
            ((TextView)this.findCachedView(R.id.mTvProductName)).setText(cloth.showName());
            ((TextView)this.findCachedView(R.id.mTvSellCount)).setText("已售" + cloth.getSales());
            ((SelectLayout)this.findCachedView(R.id.mLayoutElement)).setTextTitle("成分 " + cloth.getCfString());
            ((SelectLayout)this.findCachedView(R.id.mLayoutAddress)).setTextTitle("发货地：浙江");
            ((SelectLayout)this.findCachedView(R.id.mLayoutService)).setTextTitle(cloth.getServiceNote());
            ((TextView)this.findCachedView(R.id.mTvSellCount)).setText("已售" + cloth.getSalesCount());
            this.updateCollectState(cloth.isLike() == 1);
        }

    }

    private final void initBanner(List<String> imageUrls) {
        // Builds a new adapter on every call, so a later details result rebuilds the banner from
        // the new list.
        this.bannerAdapter = new BannerImageAdapter(this, imageUrls);
        ((Banner)this.findCachedView(R.id.mBannerTop)).setAdapter(this.bannerAdapter);
        BannerAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            adapter.setOnBannerListener((data, position) -> onBannerClick(data, position));
        }

        ((Banner)this.findCachedView(R.id.mBannerTop)).setIndicator((RoundLinesIndicator)this.findCachedView(R.id.mIndicator), false);
        ((Banner)this.findCachedView(R.id.mBannerTop)).setIndicatorSelectedWidth((int)BannerUtils.dp2px(40.0F));
        ((Banner)this.findCachedView(R.id.mBannerTop)).setIndicatorHeight((int)BannerUtils.dp2px(2.0F));
        ((Banner)this.findCachedView(R.id.mBannerTop)).setIndicatorNormalColor(this.getResources().getColor(R.color.white_hint));
        ((Banner)this.findCachedView(R.id.mBannerTop)).setIndicatorSelectedColor(this.getResources().getColor(R.color.white));
    }
}
