/*
 * Shows the user's account page: a profile header, a banner carousel, order and asset shortcuts,
 * company and VIP entries, and contact actions. It acts as the MeView half of a view/presenter
 * pair with UserPresenter. initViews binds the click handlers and the banner adapter, then
 * loadData asks the presenter for banners, user info, credit and unread state. The presenter
 * answers through the MeView callbacks, which fill the views. Pull-to-refresh, onResume and
 * onHiddenChanged each repeat some of those requests. Views are looked up by id once and kept in
 * _$_findViewCache until onDestroyView clears it, and the UserSession user at tap time decides
 * where the company and staff entries lead.
 */
package com.belriza.intl.ui.mine;

import app.product.ui.MineBannerAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.UserSession;
import app.config.IntentKeys;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.media.PhoneDialer;
import app.presenter2.UserPresenter;
import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;
import ui.view.MeView;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseFragment;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.company.AuditActivity;
import com.belriza.intl.ui.company.PromotionCompanyActivity;
import com.belriza.intl.ui.company.StaffActivity;
import com.belriza.intl.ui.main.DailySignActivity;
import com.belriza.intl.ui.main.MessageActivity;
import com.belriza.intl.ui.order.AfterSalesActivity;
import com.belriza.intl.ui.order.OrderActivity;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.vip.SeniorVipApplyActivity;
import com.belriza.intl.ui.vip.VipApplyStatusActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MeFragment extends BaseFragment<MeView, UserPresenter> implements MeView {
  /**
   * Layout resource handed to BaseFragment through getLayoutId; it is the same for every instance.
   */
  private final int layoutId = R.layout.fragment_me;

  /**
   * Created in initBanner with an empty list and filled later by showBanners, which skips the
   * update while this is still null.
   */
  @Nullable private MineBannerAdapter bannerAdapter;

  /**
   * Id-to-view cache filled lazily by _$_findCachedViewById and emptied in onDestroyView, so its
   * entries never outlive the view hierarchy they came from.
   */
  @NotNull public Map<Integer, View> _$_findViewCache = new LinkedHashMap<Integer, View>();

  @Override
  protected int getLayoutId() {
    return this.layoutId;
  }

  @Override
  protected void initViews() {
    // Click handlers and the banner adapter are set up before loadData, so the adapter already
    // exists when the banner result reaches showBanners.
    bindMenuClicks();
    initBanner();
    // A pull-to-refresh reruns this same loadData through the listener below; showBanners and
    // showUser switch the spinner off when their results arrive.
    loadData();
    ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> loadData());
  }

  private void initBanner() {
    Context context = requireContext();
    // The adapter starts with an empty list, and the items come later from getBanners(5) by way of
    // showBanners.
    bannerAdapter = new MineBannerAdapter(context, new ArrayList(), null, 4, null);
    Banner banner = (Banner) _$_findCachedViewById(R.id.mBannerMine);
    banner.setAdapter(bannerAdapter);
    if (bannerAdapter != null) {
      // Every banner tap opens VipApplyStatusActivity; the tapped banner is handed to
      // onBannerClick, but the target screen does not depend on which one it was.
      bannerAdapter.setOnItemClickListener(new Function1() {
        @Override
        public Object invoke(Object value) {
          onBannerClick((com.belriza.intl.model.bean.Banner) value);
          return Unit.INSTANCE;
        }

        private void onBannerClick(@Nullable com.belriza.intl.model.bean.Banner t) {
          ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, VipApplyStatusActivity.class, null, 2, null);
        }
      });
    }
  }

  /**
   * Requests all the data the page shows; each answer comes back through a MeView method rather
   * than a return value. clearUserIfGuest is called before getUserInfo here, in onResume and in
   * onHiddenChanged alike.
   */
  private void loadData() {
    getPresenter().getBanners(5);
    getPresenter().clearUserIfGuest();
    getPresenter().getUserInfo();
    // The answer lands in showCreditInfo, which writes it only when the session user has
    // isAssetsUse 1.
    getPresenter().getCreditInfo();
    getPresenter().getUnreadMsgState();
  }

  /**
   * Binds each menu entry to the screen or dialog it opens. Most entries go through
   * ClickDelayKt.setClickDelay; mTvVipTip and mLayoutContact use a plain setOnClickListener
   * instead.
   */
  private void bindMenuClicks() {
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mIvAvatar), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, UserInfoActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutSet), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, SettingActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutCollect), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, MyCollectActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutAddress), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, MyAddressActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutLocation), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, StoresActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutFeedback), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, FeedbackActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);


    // The five order shortcuts all open OrderActivity and differ only in the int stored under the
    // center-type key. The all-orders link passes 0, and the four status entries pass 1 to 4 in
    // the order they are bound here.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mTvAllOrder), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 0);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, OrderActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutOPay), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 1);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, OrderActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutODelivered), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 2);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, OrderActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutOReceipt), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 3);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, OrderActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutOComment), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 4);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, OrderActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    // Refunds bypass OrderActivity and open AfterSalesActivity with no extras.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutORefund), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, AfterSalesActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    // mLayoutUCoin and mLayoutCoupon share AssetsLogsActivity and are told apart by the assets
    // key: 2 for this entry and 3 for the coupon entry.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutUCoin), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentAssets(), 2);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, AssetsLogsActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutCoupon), false, new Function0() {
      @Override
      public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentAssets(), 3);
        ImageLoadUtilsKt.startFragmentActivity(MeFragment.this, AssetsLogsActivity.class, bundle);
        return Unit.INSTANCE;
      }
    }, 1, null);

    // The company-info row and the company-name tip both route through openVipApply, so they react
    // the same way to the current user's grade.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutCInfo), false, new Function0() {
      @Override
      public Object invoke() {
        openVipApply();
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mTvCompanyTip), false, new Function0() {
      @Override
      public Object invoke() {
        openVipApply();
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutCPromotion), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, PromotionCompanyActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutAudit), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, AuditActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);


    // Reads UserSession at tap time. A user whose grade is not 0 opens StaffActivity, while no
    // user or grade 0 falls through to the join dialog. Example: grade 2 opens StaffActivity;
    // grade 0 shows JoinDialog.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mLayoutCStaff), false, new Function0() {
      @Override
      public Object invoke() {
        UserBean user = UserSession.INSTANCE.getUser();
        // The boxed grade can be null only when there is no user, so this test amounts to a null
        // check on the session user.
        if ((user != null ? Integer.valueOf(user.getGrade()) : null) != null) {
          user = UserSession.INSTANCE.getUser();
          if (!(user != null && user.getGrade() == 0)) {
            ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, StaffActivity.class, null, 2, null);
            return Unit.INSTANCE;
          }
        }

        // Reached for a missing user or grade 0. When getFragmentManager returns null, the tap
        // shows nothing.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
          new JoinDialog.Launcher().show(manager);
        }
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mBtnSign), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, DailySignActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    // Two-step contact flow. This dialog only asks for confirmation. Its OK button requests the
    // saler info, and showSalerInfo then opens a second dialog that does the dialling.
    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mIvProfile), false, new Function0() {
      @Override
      public Object invoke() {
        new TipDialog.Builder()
                .setTitle(getResources().getString(R.string.text_tip))
                .setMessage(getResources().getString(R.string.contact_saler_message))
                .setCancel(getResources().getString(R.string.text_cancel), null)
                .setOk(getResources().getString(R.string.text_contact), new Function0() {
                  @Override
                  public Object invoke() {
                    // The presenter is called only from OK; cancel has no action attached.
                    getPresenter().getSalerInfo();
                    return Unit.INSTANCE;
                  }
                })
                .show(getChildFragmentManager());
        return Unit.INSTANCE;
      }
    }, 1, null);

    ClickDelayKt.setClickDelay$default(_$_findCachedViewById(R.id.mIvMessage), false, new Function0() {
      @Override
      public Object invoke() {
        ImageLoadUtilsKt.startFragmentActivity$default(MeFragment.this, MessageActivity.class, null, 2, null);
        return Unit.INSTANCE;
      }
    }, 1, null);

    // Tapping the VIP tag text opens the same status screen as a banner tap.
    _$_findCachedViewById(R.id.mTvVipTip).setOnClickListener(v -> ImageLoadUtilsKt.startFragmentActivity$default(this, VipApplyStatusActivity.class, null, 2, null));

    _$_findCachedViewById(R.id.mLayoutContact).setOnClickListener(v -> {
      new TipDialog.Builder()
              .setTitle(getResources().getString(R.string.text_tip))
              .setMessage(getResources().getString(R.string.me_call_message))
              .setCancel(getResources().getString(R.string.text_cancel), null)
              .setOk(getResources().getString(R.string.text_contact), new Function0() {
                @Override
                public Object invoke() {
                  // The number dialled here is fixed in code, unlike the profile flow, which takes
                  // its number from the presenter's saler info.
                  PhoneDialer.INSTANCE.dial(requireContext(), "10000000000");
                  return Unit.INSTANCE;
                }
              })
              .show(getChildFragmentManager());
    });
  }

  /**
   * Applies the same grade rule as the staff entry. A missing user or grade 0 sets none and shows
   * JoinDialog; any other grade opens SeniorVipApplyActivity.
   */
  private void openVipApply() {
    boolean none;
    UserBean user = UserSession.INSTANCE.getUser();
    if ((user != null ? Integer.valueOf(user.getGrade()) : null) != null) {
      user = UserSession.INSTANCE.getUser();
      none = (user != null && user.getGrade() == 0);
    }
    else {
      none = true;
    }

    if (none) {
      // No dialog appears when the fragment has no FragmentManager.
      FragmentManager manager = getFragmentManager();
      if (manager != null) {
        new JoinDialog.Launcher().show(manager);
      }
    }
    else {
      Bundle bundle = new Bundle();
      // The flag is always false on this path, because only users who passed the grade check reach
      // it.
      bundle.putBoolean(IntentKeys.INSTANCE.getIntentNone(), false);
      ImageLoadUtilsKt.startFragmentActivity(this, SeniorVipApplyActivity.class, bundle);
    }
  }

  @Override
  public void showBanners(@Nullable List<com.belriza.intl.model.bean.Banner> banners) {
    ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
    // A null list and an empty list both count as no banners and collapse the carousel with GONE,
    // so it takes no space. Example: three banners make it visible and replace the adapter's data;
    // an empty list hides it.
    boolean b = banners == null || banners.isEmpty();
    if (!b) {
      _$_findCachedViewById(R.id.mBannerMine).setVisibility(View.VISIBLE);
      if (bannerAdapter != null) {
        bannerAdapter.setDatas(banners);
      }
      if (bannerAdapter != null) {
        bannerAdapter.notifyDataSetChanged();
      }
    }
    else {
      _$_findCachedViewById(R.id.mBannerMine).setVisibility(View.GONE);
    }
  }

  @Override
  public void showUser(@Nullable final UserBean userBean) {
    ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
    // A null user means signed out. The else branch resets the avatar, name and sign-in label and
    // hides the company tip, the VIP tag and the whole assets block, so nothing from a previous
    // user stays on screen.
    if (userBean != null) {
      ((TextView) _$_findCachedViewById(R.id.mTvName)).setText(userBean.getFullName());
      // An empty or null head image falls back to the bundled avatar, which also replaces any
      // image left by an earlier user.
      if (!TextUtils.isEmpty(userBean.getHeadImg())) {
        ImageView mIvAvatar = (ImageView) _$_findCachedViewById(R.id.mIvAvatar);
        Context context = requireContext();
        ImageLoadUtilsKt.loadCircleImage(mIvAvatar, context, userBean.getHeadImg());
      }
      else {
        ((ImageView) _$_findCachedViewById(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_avatar);
      }

      TextView mBtnSign = (TextView) _$_findCachedViewById(R.id.mBtnSign);
      // With any user bound, the sign button shows the signed-in label; the signed-out branch
      // restores the sign-in label.
      mBtnSign.setText(getResources().getString(R.string.me_signed_in));
      if (!TextUtils.isEmpty(userBean.getCompanyName())) {
        TextView companyTip = (TextView) _$_findCachedViewById(R.id.mTvCompanyTip);
        // Appends " >" to the company name, so a name X shows as "X >".
        companyTip.setText(userBean.getCompanyName() + " >");
        companyTip.setVisibility(View.VISIBLE);
      }
      else {
        TextView companyTip = (TextView) _$_findCachedViewById(R.id.mTvCompanyTip);
        companyTip.setVisibility(View.GONE);
      }

      Resources resources = getResources();
      // showVipName is called twice, once to test and once to display; an empty result hides the
      // tag.
      if (!TextUtils.isEmpty(userBean.showVipName(resources))) {
        TextView vipTip = (TextView) _$_findCachedViewById(R.id.mTvVipTip);
        Resources resources1 = getResources();
        vipTip.setText(userBean.showVipName(resources1));
        vipTip.setVisibility(View.VISIBLE);
      }
      else {
        TextView vipTip = (TextView) _$_findCachedViewById(R.id.mTvVipTip);
        vipTip.setVisibility(View.GONE);
      }

      // Promotion and audit entries show only when isSaler is exactly 1. Otherwise they become
      // INVISIBLE, which hides them but keeps their space in the layout.
      boolean b = userBean.isSaler() == 1;
      if (b) {
        LinearLayout mLayoutCPromotion = (LinearLayout) _$_findCachedViewById(R.id.mLayoutCPromotion);
        mLayoutCPromotion.setVisibility(View.VISIBLE);
        LinearLayout mLayoutAudit = (LinearLayout) _$_findCachedViewById(R.id.mLayoutAudit);
        mLayoutAudit.setVisibility(View.VISIBLE);
      }
      else {
        LinearLayout mLayoutCPromotion = (LinearLayout) _$_findCachedViewById(R.id.mLayoutCPromotion);
        mLayoutCPromotion.setVisibility(View.INVISIBLE);
        LinearLayout mLayoutAudit = (LinearLayout) _$_findCachedViewById(R.id.mLayoutAudit);
        mLayoutAudit.setVisibility(View.INVISIBLE);
      }

      ConstraintLayout mLayoutAssets = (ConstraintLayout) _$_findCachedViewById(R.id.mLayoutAssets);
      mLayoutAssets.setVisibility(View.VISIBLE);
      // Each branch below fills format and textView, and the value is written once after the if,
      // so the view that receives it depends on isAssetsUse.
      String format;
      final TextView textView;
      // With isAssetsUse 1, the coupon and coin entries show, mTvUToken gets getIntegral and
      // mTvCCoupon gets getVersionAmount. Otherwise mTvCredit gets getMobileUserIntegral. Amounts
      // use two decimals in the default locale, so 12.5 becomes 12.50.
      if (userBean.isAssetsUse() == 1) {
        LinearLayout couponLayout = (LinearLayout) _$_findCachedViewById(R.id.mLayoutCoupon);
        couponLayout.setVisibility(View.VISIBLE);
        LinearLayout coinLayout = (LinearLayout) _$_findCachedViewById(R.id.mLayoutUCoin);
        coinLayout.setVisibility(View.VISIBLE);
        TextView creditTitle = (TextView) _$_findCachedViewById(R.id.mTvCreditTitle);
        creditTitle.setText(getResources().getString(R.string.me_credit_company));
        TextView tokenView = (TextView) _$_findCachedViewById(R.id.mTvUToken);
        String pattern = "%.2f";
        Object integral = userBean.getIntegral();
        Object[] args = new Object[]{integral};
        format = String.format(pattern, Arrays.copyOf(args, args.length));
        tokenView.setText(String.valueOf(format));
        TextView couponView = (TextView) _$_findCachedViewById(R.id.mTvCCoupon);
        Object versionAmount = userBean.getVersionAmount();
        Object[] amountArgs = new Object[]{versionAmount};
        textView = couponView;
        format = String.format(pattern, Arrays.copyOf(amountArgs, amountArgs.length));
      }
      else {
        LinearLayout couponLayout = (LinearLayout) _$_findCachedViewById(R.id.mLayoutCoupon);
        couponLayout.setVisibility(View.INVISIBLE);
        LinearLayout coinLayout = (LinearLayout) _$_findCachedViewById(R.id.mLayoutUCoin);
        coinLayout.setVisibility(View.INVISIBLE);
        TextView creditTitle = (TextView) _$_findCachedViewById(R.id.mTvCreditTitle);
        creditTitle.setText(getResources().getString(R.string.me_credit));
        TextView creditView = (TextView) _$_findCachedViewById(R.id.mTvCredit);
        String pattern = "%.2f";
        Object mobileIntegral = userBean.getMobileUserIntegral();
        Object[] args = new Object[]{mobileIntegral};
        format = String.format(pattern, Arrays.copyOf(args, args.length));
        textView = creditView;
      }

      // Writes the pending amount to the view chosen above: mTvCCoupon in the assets case,
      // mTvCredit otherwise.
      textView.setText(String.valueOf(format));
      // Runs only for a non-null user, after every view above has been bound.
      onUserBound(userBean);
    }
    else {
      ((ImageView) _$_findCachedViewById(R.id.mIvAvatar)).setImageResource(R.mipmap.ic_avatar);
      TextView mBtnSign = (TextView) _$_findCachedViewById(R.id.mBtnSign);
      mBtnSign.setText(getResources().getString(R.string.me_sign_in));
      TextView mTvName = (TextView) _$_findCachedViewById(R.id.mTvName);
      mTvName.setText(getResources().getString(R.string.me_not_logged_in));
      TextView companyTip = (TextView) _$_findCachedViewById(R.id.mTvCompanyTip);
      companyTip.setVisibility(View.GONE);
      TextView vipTip = (TextView) _$_findCachedViewById(R.id.mTvVipTip);
      vipTip.setVisibility(View.GONE);
      ConstraintLayout mLayoutAssets = (ConstraintLayout) _$_findCachedViewById(R.id.mLayoutAssets);
      mLayoutAssets.setVisibility(View.GONE);
    }

  }

  /**
   * Called at the end of showUser for a bound user; its body is empty.
   */
  private void onUserBound(UserBean userBean) {
  }

  @Override
  public void clearViewCache() {
    // Drops every cached view, so the next _$_findCachedViewById call looks views up again under
    // the current root.
    this._$_findViewCache.clear();
  }

  @Override
  public void showSalerInfo(@Nullable SalerInfo salerInfo) {
    // The pattern is filled with the mobile number. A null info or a null mobile becomes an empty
    // string, so the dialog still shows.
    String pattern = getResources().getString(R.string.sku_call_phone);
    String mobile = salerInfo != null ? salerInfo.getMobile() : null;
    Object[] args = new Object[]{mobile != null ? mobile : ""};
    String msg = String.format(pattern, Arrays.copyOf(args, args.length));
    (new TipDialog.Builder())
            .setMessage(msg)
            .setCancel(getResources().getString(R.string.text_cancel), null)
            .setOk(getResources().getString(R.string.text_confirm), new Function0() {
              @Override
              public Object invoke() {
                PhoneDialer phoneDialer = PhoneDialer.INSTANCE;
                Context context = requireContext();
                // The number is read again from salerInfo when OK is pressed, with the same
                // empty-string fallback for the dial call.
                String phone = salerInfo != null ? salerInfo.getMobile() : null;
                if (phone == null) {
                  phone = "";
                }
                phoneDialer.dial(context, phone);
                return Unit.INSTANCE;
              }
            })
            .show(getChildFragmentManager());
  }

  @Override
  public void showCreditInfo(@Nullable String credit) {
    // The check reads the session user at call time, not the UserBean last passed to showUser.
    UserBean user = UserSession.INSTANCE.getUser();
    // The credit text is only written for users whose isAssetsUse is 1, matching the layout chosen
    // in showUser.
    boolean b = user != null && user.isAssetsUse() == 1;
    if (b) {
      ((TextView) _$_findCachedViewById(R.id.mTvCredit)).setText(credit);
    }
  }

  @Override
  public void showUnreadMessage(boolean hasUnread) {
    View it;
    // Toggles the unread dot: VISIBLE when there are unread messages, and GONE otherwise so it
    // takes no space.
    if (hasUnread) {
      it = _$_findCachedViewById(R.id.mViewMessage);
      it.setVisibility(View.VISIBLE);
    }
    else {
      it = _$_findCachedViewById(R.id.mViewMessage);
      it.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initPresenter() {
    // Setup is delegated to the component's injectMeFragment for this fragment; no presenter is
    // constructed in this class.
    createComponent().injectMeFragment(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is cleared after super.onDestroyView, so a recreated view is looked up afresh
    // instead of reusing views from the destroyed hierarchy.
    clearViewCache();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The user is reloaded only when the fragment becomes visible again; banners, credit and
    // unread state are left as they were.
    if (!hidden) {
      getPresenter().clearUserIfGuest();
      getPresenter().getUserInfo();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume reloads user info and unread state but not banners or credit, which only
    // loadData and pull-to-refresh fetch.
    getPresenter().clearUserIfGuest();
    getPresenter().getUserInfo();
    getPresenter().getUnreadMsgState();
  }

  // Finds a view under the fragment's root and caches it by id.
  @Nullable
  public View _$_findCachedViewById(int viewId) {
    Map<Integer, View> cache = this._$_findViewCache;
    View view = cache.get(viewId);
    // On a miss the view is looked up under getView(). A missing root or an unknown id returns
    // null without caching, so a later call tries again. Callers in this class cast and
    // dereference the result directly, so they must run only while the fragment's view exists.
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      if (view == null) {
        return null;
      }

      // Only views that were found are cached, and each entry stays until clearViewCache.
      cache.put(viewId, view);
    }

    return view;
  }
}
