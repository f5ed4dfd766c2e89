/*
 * Lets the user browse membership levels in a gallery banner and open the payment screen for the
 * level shown. initViews sets up the listeners and the banner, then asks the presenter for the
 * level configs. onVipConfigsLoaded stores them, feeds the adapter and jumps to the page for the
 * user's level. Each page change rewrites the three benefit texts and updates vipType and
 * yearAmount, which the confirm button passes to the payment screen. onResume refreshes the user,
 * and onUserUpdated moves the banner to the user's level again.
 */
package com.belriza.intl.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.UserSession;
import app.config.IntentKeys;
import app.mvp.BaseMvpActivity;
import app.presenter2.VipPresenter;
import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;
import ui.view.VipView;

import adapter.VipBannerAdapter;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.pay.PayVipActivity;
import com.belriza.intl.ui.view.ToolBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VIP会员详情页面
 * @description Activity作为View层，负责：
 *              1. 实现VipView接口
 *              2. 初始化UI组件和事件监听
 *              3. 更新UI显示
 *            ├── R.id.mToolBarLayout - 工具栏（功能按钮：VIP记录）
 *            ├── 会员等级展示区
 *             ├── R.id.mBanner - 会员等级图片轮播器
 *            ├── 会员权益介绍区
 *             ├── R.id.mTvGiftTip - 赠送版本券说明
 *             ├── R.id.mTvReturnTip - 返利比例说明
 *             ├── R.id.mTvNewTip - 新品体验权益说明
 *            └── 操作区
 *                 └── R.id.mBtnConfirm - 开通按钮
 */
public final class VipDetailsActivity extends BaseMvpActivity<VipView, VipPresenter> implements VipView {

    /**
     * Type of the level on the current page. It is set from the first config on load and from each
     * selected page, and is sent to the payment screen.
     */
    private int vipType;
    @Nullable
    private List<VipConfigBean> vipConfigs;
    /**
     * Yearly price of the current level as text, kept in step with vipType and sent with it.
     */
    @Nullable
    private String yearAmount;
    @Nullable
    private VipBannerAdapter bannerAdapter;
    @NotNull
    public Map<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_details;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectVipDetailsActivity(this);
    }

    @Override
    protected void initViews() {
        this.setupListeners();
        this.setupBanner();
        this.getPresenter().loadVipConfigs();
    }

    private final void setupListeners() {
        final VipDetailsActivity activity = this;
        ((ToolBarLayout) this.findCachedView(R.id.mToolBarLayout)).setFuncClickListener(view -> setupListeners$lambda_3(activity, view));
        TextView btnConfirm = (TextView) this.findCachedView(R.id.mBtnConfirm);
        // On a confirm click, grade 0 or 1 only reports an event. Any other grade opens the
        // payment screen with the current vipType and yearAmount, and so does having no user at
        // all, because a null user passes both checks.
        ClickDelayKt.setClickDelay$default(btnConfirm, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.confirm();
                return Unit.INSTANCE;
            }

            public final void confirm() {
                UserSession session = UserSession.INSTANCE;
                // 等级为0或1的会员不能购买
                UserBean user = session.getUser();
                if (!(user != null && user.getGrade() == 0)) {
                    UserBean currentUser = session.getUser();
                    if (!(currentUser != null && currentUser.getGrade() == 1)) {
                        Bundle extras = new Bundle();
                        IntentKeys keys = IntentKeys.INSTANCE;
                        extras.putInt(keys.getIntentCenterType(), vipType);
                        extras.putString(keys.getIntentData(), yearAmount);
                        ImageLoadUtilsKt.startActivityWithExtras(activity, PayVipActivity.class, extras);
                        return;
                    }
                }

                ImageLoadUtilsKt.reportEvent(activity, "高级企业会员才能购买");
            }
        }, 1, null);
    }

    /**
     * The toolbar's function button opens the VIP record list with no extras.
     */
    private static final void setupListeners$lambda_3(VipDetailsActivity this$0, View it) {
        ImageLoadUtilsKt.startActivityWithExtras$default(this$0, VipRecordActivity.class, null, 2, null);
    }

    /**
     * Configures the banner as a non-looping gallery, hooks its page listener, and attaches the
     * adapter that onVipConfigsLoaded fills later.
     */
    public final void setupBanner() {
        ((Banner) this.findCachedView(R.id.mBanner)).addBannerLifecycleObserver(this);
        ((Banner) this.findCachedView(R.id.mBanner)).setBannerGalleryEffect(10, 10, 0.8F);
        ((Banner) this.findCachedView(R.id.mBanner)).isAutoLoop(false);
        ((Banner) this.findCachedView(R.id.mBanner)).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                List<VipConfigBean> configs = vipConfigs;
                if (configs != null) {
                    VipConfigBean current = configs.get(position);
                    if (current != null) {
                        vipType = current.getType();
                        yearAmount = String.valueOf(current.getYearAmount());
                    }
                }

                TextView giftTip = (TextView) findCachedView(R.id.mTvGiftTip);
                StringBuilder gift = new StringBuilder().append("赠送");
                String giftAmount = null;
                List<VipConfigBean> configs1 = vipConfigs;
                if (configs1 != null) {
                    VipConfigBean bean = configs1.get(position);
                    if (bean != null)
                        giftAmount = bean.getGiveVersionAmount();

                }
                // For example, a gift amount of 100 gives 赠送100元版券.
                giftTip.setText(gift.append(giftAmount).append("元版券").toString());


                TextView tvReturnTip = (TextView) findCachedView(R.id.mTvReturnTip);
                String approveReceiveText = "确认收货即返订单现金消费的";
                StringBuilder returnTip = new StringBuilder(approveReceiveText);
                Float rebateRatio = null;
                List<VipConfigBean> configs2 = vipConfigs;
                if (configs2 != null) {
                    VipConfigBean bean = configs2.get(position);
                    if (bean != null)
                        rebateRatio = bean.getRebateRatio();
                }

                // rebateRatio is a Float, so a ratio of 5 is appended as 5.0, and the text ends in
                // 5.0%优币.
                tvReturnTip.setText(returnTip.append(rebateRatio).append("%优币").toString());


                TextView tvNewTip = (TextView) findCachedView(R.id.mTvNewTip);
                String approveNewText = "每周优先体验新品";
                StringBuilder newTip = new StringBuilder(approveNewText);
                Integer newNum = null;
                List<VipConfigBean> configs3 = vipConfigs;
                if (configs3 != null) {
                    VipConfigBean bean = configs3.get(position);
                    if (bean != null)
                        newNum = bean.getNewProductExperiencesNum();

                }
                tvNewTip.setText(newTip.append(newNum).append('个').toString());

                // 当前页的会员类型与用户等级都必须存在
                Integer type = null;
                List<VipConfigBean> configs4 = vipConfigs;
                if (configs4 != null) {
                    VipConfigBean bean = configs4.get(position);
                    if (bean != null)
                        type = bean.getType();

                }

                // Intrinsics.checkNotNull throws a NullPointerException on null. So a page
                // selected before the configs load, or while there is no user, stops at these
                // checks, and the confirm button is not made visible.
                Intrinsics.checkNotNull(type);
                type.intValue();

                Integer level = null;
                UserBean user = UserSession.INSTANCE.getUser();
                if (user != null) {
                    level = user.getLevel();
                }

                Intrinsics.checkNotNull(level);
                level.intValue();

                ((TextView) findCachedView(R.id.mBtnConfirm)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is kept in a field so that onVipConfigsLoaded and onUserUpdated can refresh
        // it.
        this.bannerAdapter = new VipBannerAdapter(this);
        ((Banner) this.findCachedView(R.id.mBanner)).setAdapter(this.bannerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refreshed user arrives in onUserUpdated, which redraws the banner and moves it to
        // the user's level.
        this.getPresenter().refreshUser();
    }

    @Override
    public void onUserUpdated() {
        VipBannerAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        UserBean user = UserSession.INSTANCE.getUser();
        if (user != null) {
            int level = user.getLevel();
            ((Banner) this.findCachedView(R.id.mBanner)).setCurrentItem(level - 1);
        }

    }

    @Override
    public void onVipConfigsLoaded(@Nullable List<VipConfigBean> configs) {
        this.vipConfigs = configs;
        if (configs != null) {
            VipConfigBean first = CollectionsKt.firstOrNull(configs);
            if (first != null) {
                this.vipType = first.getType();
                this.yearAmount = String.valueOf(first.getYearAmount());
            }
        }

        VipBannerAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            adapter.setDatas(configs);
        }

        adapter = this.bannerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        UserBean user = UserSession.INSTANCE.getUser();
        if (user != null) {
            int level = user.getLevel();
            ((Banner) this.findCachedView(R.id.mBanner)).setCurrentItem(level - 1);
        }

    }

    @Override
    public void onRecordsLoaded(@Nullable Data<VipRecordBean> records) {
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            } else {
                cache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }
    public   VipDetailsActivity(){
        viewCache = new LinkedHashMap<>();
    }
}
