/*
 * Header view that inflates a banner layout and fills its carousel from a banner list. Each
 * setBanners call builds a new adapter and routes item clicks through BannerSelectCallback to the
 * listener most recently stored by setBannerClickListener. It also styles the indicator and hides
 * the carousel when the list is empty. Child views are looked up once and then kept in viewCache.
 */
package com.belriza.intl.ui.odc;

import app.product.ui.MineBannerAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.ui.view.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * ODC 商品页面 Banner 头部 View
 */
public final class ODCBannerHeadView extends LinearLayout {

    /**
     * Null until the first setBanners call, and replaced by a fresh adapter on every call.
     */
    @Nullable
    private MineBannerAdapter bannerAdapter;

    /**
     * The listener is read when a click happens, so one set after setBanners still receives
     * clicks.
     */
    @Nullable
    private Function1<? super Banner, Unit> bannerClickListener;

    /**
     * Maps view ids to views already found, and is filled lazily by findCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ODCBannerHeadView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.view_odc_banner_head, this);
    }

    public final void setBanners(@NotNull List<Banner> mDatas) {
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        bannerAdapter = new MineBannerAdapter(getContext(), mDatas, null, 4, null);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setAdapter(bannerAdapter);

        MineBannerAdapter adapter = bannerAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener((Function1) new BannerSelectCallback());
        }

        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicator((RoundLinesIndicator) findCachedView(R.id.mIndicator), false);
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedWidth(((int) BannerUtils.dp2px(40.0f)));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorHeight(((int) BannerUtils.dp2px(2.0f)));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorNormalColor(getResources().getColor(R.color.white_hint));
        ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setIndicatorSelectedColor(getResources().getColor(R.color.white));


        // The adapter is set even for an empty list; the carousel is then hidden instead of
        // showing an empty pager.
        if (!mDatas.isEmpty()) {
            ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setVisibility(View.VISIBLE);
        } else {
            ((com.youth.banner.Banner) findCachedView(R.id.mBannerTop)).setVisibility(View.GONE);
        }
    }

    public final void setBannerClickListener(@Nullable Function1<? super Banner, Unit> bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    final class BannerSelectCallback extends Lambda implements Function1 {
        BannerSelectCallback() {
            super(1);
        }

        public final void onBannerSelected(@Nullable Banner banner) {
            // With no listener stored, a banner click does nothing.
            Function1 listener = getBannerClickListener(ODCBannerHeadView.this);
            if (listener != null) {
                listener.invoke(banner);
            }
        }

        @Override
        public Object invoke(Object obj) {
            onBannerSelected((Banner) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessor that lets the inner callback read the private listener field.
     */
    public static final Function1 getBannerClickListener(ODCBannerHeadView odcBannerHeadView) {
        return odcBannerHeadView.bannerClickListener;
    }

    /**
     * Returns the cached view if there is one, otherwise searches this view's children and caches
     * the hit. An id that is not found returns null and is not cached, so later calls search
     * again.
     */
    @Nullable
    public View findCachedView(int i) {
        Map map = this.viewCache;
        Object obj = map.get(Integer.valueOf(i));
        if (obj == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return (View) obj;
    }
}
