/*
 * Shows one fabric product's detail page and routes the user's actions on it to the presenter or
 * to other screens. initViews reads the product id and source type from the intent, starts three
 * presenter requests (fabric detail, SKU list, 3D access token), then wires the click listeners
 * and the two detail tabs. The presenter answers through the view callbacks: showFabric fills the
 * banner, texts and tab content, setSkuList stores the variants, onAccessTokenLoaded stores the
 * token, and setCollected and showSalerPhone complete the collect and contact actions. The fabric,
 * SKU list, token and collect flag are shared fields, and the click listeners read whatever has
 * arrived by the time of the click.
 */
package com.belriza.intl.ui.product;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.banner.BannerImageAdapter;
import app.adapter.ProductPagerAdapter;
import app.config.IntentKeys;
import app.mvp.view.ProductDetailView;
import app.media.AppUtil;
import app.media.LanguageHelper;
import app.media.PhoneDialer;
import app.mvp.BaseMvpActivity;
import app.presenter4.ProductDetailPresenter;
import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belriza.intl.R;
import com.belriza.intl.base.BaseFragment;
import com.belriza.intl.model.bean.Fabric;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.SkuBean;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.view.RoundLinesIndicator;
import com.belriza.intl.ui.view.SelectLayout;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.ToolBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FabricDetailActivity extends BaseMvpActivity<ProductDetailView, ProductDetailPresenter> implements ProductDetailView {
   /**
    * Null until showFabric delivers a fabric; listeners that need it either do nothing or fall
    * back to null or empty values before then.
    */
   @Nullable
   private Fabric fabric;
   @Nullable
   private String productId;
   /**
    * Mirrors the collect icon; updateCollectState is its only writer, and the collect click uses
    * it to choose between add and cancel.
    */
   private boolean isCollected;
   /**
    * Set only by onAccessTokenLoaded; needed both to show the 3D button and to build the viewer
    * address.
    */
   @Nullable
   private String accessToken;
   @Nullable
   private BannerImageAdapter bannerAdapter;
   @Nullable
   private Detail1Fragment detail1Fragment;
   @Nullable
   private Detail4Fragment detail4Fragment;
   /**
    * Stays null until setSkuList; while null or empty, openSkuPage does nothing.
    */
   @Nullable
   private List<SkuBean> skuList;
   /**
    * Tab pages in pager order: index 0 is the detail page and 1 the params page, matching the
    * positions titled in onConfigureTab.
    */
   @NotNull
   private final ArrayList<BaseFragment<?, ?>> fragments;
   /**
    * Read from the intent with default 0 and passed unchanged to the presenter's addCollect and
    * cancelCollect.
    */
   private int sourceType;
   /**
    * Id-to-view cache filled by findViewCached; nothing ever removes entries.
    */
   @NotNull
   public Map<Integer, View> viewCache;

   public FabricDetailActivity() {
      // Only a starting value: initViews overwrites it with the intent extra, which is null when
      // the extra is absent.
      this.productId = "";
      this.fragments = new ArrayList<>();
      this.viewCache = new LinkedHashMap<>();
   }

   // Gives the dialog callbacks access to the presenter.
   public static final ProductDetailPresenter getPresenter(FabricDetailActivity activity) {
      return activity.getPresenter();
   }

   /**
    * Opens the SKU screen only when the list is non-null with at least one entry, so select or
    * confirm clicks before setSkuList arrives, or with an empty list, do nothing.
    */
   private final void openSkuPage() {
      List<SkuBean> list = this.skuList;
      boolean hasSku = false;
      if (list != null) {
         int size;
         if (list == null) {
            size = 0;
         } else {
            size = list.size();
         }

         if (size > 0) {
            hasSku = true;
         }
      }

      if (hasSku) {
         Bundle bundle = new Bundle();
         IntentKeys keys = IntentKeys.INSTANCE;
         // Copying into an ArrayList gives a concrete Serializable list for the bundle.
         bundle.putSerializable(keys.getIntentData(), this.skuList != null ? new ArrayList<>(this.skuList) : null);
         // The goods id goes as the string form of the fabric id, or an empty string if the fabric
         // has not loaded yet.
         bundle.putString(keys.getIntentGoodsId(), this.fabric != null ? Long.valueOf(this.fabric.getId()).toString() : "");
         bundle.putString(keys.getIntentUrl(), this.fabric != null ? this.fabric.getMiniImg() : null);
         ImageLoadUtilsKt.startActivityWithExtras(this, SkuActivity.class, bundle);
      }

   }

   /**
    * Called from both onAccessTokenLoaded and showFabric because the two replies can come in
    * either order; the button appears only once both the token and the fabric's img3d are
    * non-empty, and nothing here hides it again.
    */
   private final void show3dButton() {
      if (!TextUtils.isEmpty(this.accessToken)) {
         String img3d;
         if (this.fabric == null) {
            img3d = null;
         } else {
            img3d = this.fabric.getImg3d();
         }

         if (!TextUtils.isEmpty(img3d)) {
            ((ImageView)this.findViewCached(R.id.mBtn3d)).setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Each call builds a new adapter over the given image list; the indicator is styled with a 40dp
    * selected width and 2dp height.
    */
   private final void initBanner(List<String> list) {
      BannerImageAdapter adapter = new BannerImageAdapter(this, list);
      this.bannerAdapter = adapter;
      ((Banner)this.findViewCached(R.id.mBannerTop)).setAdapter(this.bannerAdapter);
      ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicator((RoundLinesIndicator)this.findViewCached(R.id.mIndicator), false);
      ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorSelectedWidth((int)BannerUtils.dp2px(40.0F));
      ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorHeight((int)BannerUtils.dp2px(2.0F));
      ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorNormalColor(this.getResources().getColor(R.color.banner_line_bg));
      ((Banner)this.findViewCached(R.id.mBannerTop)).setIndicatorSelectedColor(this.getResources().getColor(R.color.white));
   }

   private final void initClickListeners() {
      // Only the language code "zh" selects the Chinese 3D and quality icons; every other language
      // gets the English ones.
      boolean isChinese = "zh".equals(LanguageHelper.loadLanguage(this));
      ImageView qualityButton;
      int qualityImage;
      if (isChinese) {
         ((ImageView)this.findViewCached(R.id.mBtn3d)).setImageResource(R.mipmap.icon_3d_zh);
         qualityButton = (ImageView)this.findViewCached(R.id.mBtnQuality);
         qualityImage = R.mipmap.icon_quality_zh;
      } else {
         ((ImageView)this.findViewCached(R.id.mBtn3d)).setImageResource(R.mipmap.icon_3d_en);
         qualityButton = (ImageView)this.findViewCached(R.id.mBtnQuality);
         qualityImage = R.mipmap.icon_quality_en;
      }

      qualityButton.setImageResource(qualityImage);
      // The toolbar's function button does nothing on this page.
      ((ToolBarLayout)this.findViewCached(R.id.mToolBarLayout)).setFuncClickListener(view -> {
      });
      ((SelectLayout)this.findViewCached(R.id.mLayoutElement)).setOnClickListener(new android.view.View.OnClickListener() {
         // The element dialog is given a do-nothing callback, so closing it changes nothing on
         // this page.
         public final void onClick(View it) {
            (new ElementDialog.ElementDialogBuilder()).setGoods(FabricDetailActivity.this.fabric).setCallback(NoOpAction.INSTANCE).show(FabricDetailActivity.this.getSupportFragmentManager());
         }
      });
      ((SelectLayout)this.findViewCached(R.id.mLayoutSelect)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            FabricDetailActivity.this.openSkuPage();
         }
      });
      ((TextView)this.findViewCached(R.id.mBtnConfirm)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            FabricDetailActivity.this.openSkuPage();
         }
      });
      ((LinearLayout)this.findViewCached(R.id.mLayoutCart)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            // Opens the main screen with index 2 in the extras and finishes this page, so back
            // does not return here.
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getIntentIndex(), 2);
            ImageLoadUtilsKt.startActivityWithExtras(FabricDetailActivity.this, MainActivity.class, bundle);
            FabricDetailActivity.this.finish();
         }
      });
      ((LinearLayout)this.findViewCached(R.id.mLayoutKefu)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            (new TipDialog.Builder()).setTitle(FabricDetailActivity.this.getResources().getString(R.string.text_tip)).setMessage(FabricDetailActivity.this.getResources().getString(R.string.contact_saler_message)).setCancel(FabricDetailActivity.this.getResources().getString(R.string.text_cancel), null).setOk(FabricDetailActivity.this.getResources().getString(R.string.text_contact), new Function0<Unit>() {
               // Confirming only asks the presenter for the seller's info; the phone prompt
               // appears later, when the presenter calls showSalerPhone.
               public final void callPresenterAction() {
                  FabricDetailActivity.getPresenter(FabricDetailActivity.this).queryMySalesInfo();
               }

               @Override
               public Unit invoke() {
                  this.callPresenterAction();
                  return Unit.INSTANCE;
               }
            }).show(FabricDetailActivity.this.getSupportFragmentManager());
         }
      });
      ((TextView)this.findViewCached(R.id.mTvCollect)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            // Ignored until the fabric is loaded; the icon is not changed here but only when the
            // presenter reports back through setCollected.
            if (FabricDetailActivity.this.fabric != null) {
               if (FabricDetailActivity.this.isCollected) {
                  FabricDetailActivity.getPresenter(FabricDetailActivity.this).cancelCollect(FabricDetailActivity.this.sourceType, String.valueOf(FabricDetailActivity.this.fabric.getId()));
               } else {
                  FabricDetailActivity.getPresenter(FabricDetailActivity.this).addCollect(FabricDetailActivity.this.sourceType, String.valueOf(FabricDetailActivity.this.fabric.getId()));
               }
            }

         }
      });
      ((ImageView)this.findViewCached(R.id.mBtn3d)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            Fabric current = FabricDetailActivity.this.fabric;
            // Builds the viewer address from the fabric's img3d followed by the access token and
            // fixed query parameters, and opens it in the in-app web page.
            StringBuilder builder = (new StringBuilder()).append("https://www.style3d.com/public/fabric/");
            String img3d;
            if (current == null) {
               img3d = null;
            } else {
               img3d = current.getImg3d();
            }

            WebActivity.Companion.start(FabricDetailActivity.this, "Style 3D", builder.append(img3d).append("?func=resfabric&accessToken=").append(FabricDetailActivity.this.accessToken).append("&isOpenPlatform=1").toString());
         }
      });
      ((ImageView)this.findViewCached(R.id.mBtnQuality)).setOnClickListener(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
            Fabric current = FabricDetailActivity.this.fabric;
            if (current != null) {
               // Opens the quality report address only when it is non-null; showFabric already
               // hides the button when the address is empty.
               String zjbg = current.getZjbg();
               if (zjbg != null) {
                  AppUtil.INSTANCE.openUrl(FabricDetailActivity.this, zjbg);
               }
            }

         }
      });
   }

   private final void initTabs() {
      ((TabLayout)this.findViewCached(R.id.mTabLayout)).setTabMode(1);
      // The fragments are created here, after the presenter requests in initViews have started,
      // which is why showFabric null-checks them.
      this.detail1Fragment = new Detail1Fragment();
      this.detail4Fragment = new Detail4Fragment();
      ArrayList<BaseFragment<?, ?>> list = this.fragments;
      Detail1Fragment detail1 = this.detail1Fragment;
      list.add(detail1);
      list = this.fragments;
      Detail4Fragment detail4 = this.detail4Fragment;
      list.add(detail4);
      ProductPagerAdapter pagerAdapter = new ProductPagerAdapter(this, this.fragments);
      ((ViewPager2)this.findViewCached(R.id.mViewPager)).setAdapter(pagerAdapter);
      (new TabLayoutMediator((TabLayout)this.findViewCached(R.id.mTabLayout), (ViewPager2)this.findViewCached(R.id.mViewPager), new TabLayoutMediator.TabConfigurationStrategy() {
         // Only positions 0 and 1 get a title; any further page would keep an untitled tab.
         public final void onConfigureTab(TabLayout.Tab tab, int position) {
            String title;
            switch (position) {
               case 0:
                  title = FabricDetailActivity.this.getResources().getString(R.string.detail_tab_detail);
                  tab.setText(title);
                  break;
               case 1:
                  title = FabricDetailActivity.this.getResources().getString(R.string.detail_tab_params);
                  tab.setText(title);
            }

         }
      })).attach();
   }

   /**
    * Stores the flag and switches the collect icon and text color: the app color when collected, a
    * fixed hex color otherwise.
    */
   private final void updateCollectState(boolean isLike) {
      this.isCollected = isLike;
      if (isLike) {
         ((TextView)this.findViewCached(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collected, 0, 0, 0);
         ((TextView)this.findViewCached(R.id.mTvCollect)).setTextColor(this.getResources().getColor(R.color.app_color));
      } else {
         ((TextView)this.findViewCached(R.id.mTvCollect)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect, 0, 0, 0);
         ((TextView)this.findViewCached(R.id.mTvCollect)).setTextColor(Color.parseColor("#8D8D8D"));
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_fabric_detail;
   }

   @Override
   protected void initViews() {
      // getIntExtra falls back to 0 when the source type is missing.
      this.productId = this.getIntent().getStringExtra(IntentKeys.INSTANCE.getIntentData());
      this.sourceType = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0);
      // These requests start before the listeners and tabs exist; if a reply arrived before
      // initTabs ran, showFabric would skip the tab content.
      this.getPresenter().fabricDetail(this.productId);
      this.getPresenter().queryAllSku(this.productId);
      this.getPresenter().queryStyle3dIframe();
      this.initClickListeners();
      this.initTabs();
   }

   @Override
   protected void injectComponent() {
      this.createComponent().injectFabricDetailActivity(this);
   }

   @Override
   public void onAccessTokenLoaded(@NotNull String data) {
      // May arrive before or after the fabric, so the 3D check runs here as well as in showFabric.
      this.accessToken = data;
      this.show3dButton();
   }

   @Override
   public void showFabric(@Nullable Fabric fabric) {
      // A null fabric clears the field but leaves the texts, banner and tabs as they were.
      this.fabric = fabric;
      this.show3dButton();
      if (fabric != null) {
         List<String> carouselImgs = fabric.getCarouselImgs();
         if (carouselImgs != null) {
            // The banner is built only when the fabric has a carousel list.
            this.initBanner(carouselImgs);
         }

         Detail1Fragment detail1 = this.detail1Fragment;
         if (detail1 != null) {
            detail1.loadHtmlContent(fabric.getDetail());
         }

         Detail4Fragment detail4 = this.detail4Fragment;
         if (detail4 != null) {
            detail4.setGoodsInfo(this.productId, 2);
         }

         ((TextView)this.findViewCached(R.id.mTvPrice)).setText(SpanUtilsKt.prefixDollarSpan$default(String.valueOf(fabric.getPrice()), 0, 1, null));
         ((TextView)this.findViewCached(R.id.mTvProductName)).setText(fabric.showName());
         ((TextView)this.findViewCached(R.id.mTvSellCount)).setText(this.getResources().getString(R.string.detail_sales) + " " + fabric.getSales());
         ((SelectLayout)this.findViewCached(R.id.mLayoutElement)).setTextTitle(this.getResources().getString(R.string.detail_element) + " " + fabric.getCfString());
         ((SelectLayout)this.findViewCached(R.id.mLayoutAddress)).setTextTitle(this.getResources().getString(R.string.detail_address));
         ((SelectLayout)this.findViewCached(R.id.mLayoutService)).setTextTitle(fabric.getServiceNote());
         // Only isLike equal to 1 counts as collected; any other value shows the not-collected
         // state.
         this.updateCollectState(fabric.isLike() == 1);
         // The quality button shows only for a non-empty report address and is hidden otherwise,
         // so reloading a fabric without one hides it again.
         if (!TextUtils.isEmpty(fabric.getZjbg())) {
            ((ImageView)this.findViewCached(R.id.mBtnQuality)).setVisibility(View.VISIBLE);
         } else {
            ((ImageView)this.findViewCached(R.id.mBtnQuality)).setVisibility(View.GONE);
         }
      }

   }

   @Nullable
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View cached = cache.get(id);
      View result = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         if (found == null) {
            result = null;
         } else {
            cache.put(id, found);
            result = found;
         }
      }

      return result;
   }

   @Override
   public void showSalerPhone(@Nullable SalerInfo salerInfo) {
      String format = this.getResources().getString(R.string.sku_call_phone);
      String mobile = "";
      if (salerInfo != null) {
         String salerMobile = salerInfo.getMobile();
         if (salerMobile != null) {
            mobile = salerMobile;
         }
      }

      Object[] args = new Object[]{mobile};
      // Fills the string resource's format with the mobile number as its single argument.
      String message = String.format(format, Arrays.copyOf(args, args.length));
      TipDialog.Builder builder = (new TipDialog.Builder()).setMessage(message).setCancel(this.getResources().getString(R.string.text_cancel), null).setOk(this.getResources().getString(R.string.text_confirm), new Function0<Unit>() {
         // Reads the mobile number again when the dialog is confirmed and dials an empty string if
         // there is none.
         public final void callDialPhone() {
            PhoneDialer dialer = PhoneDialer.INSTANCE;
            FabricDetailActivity activity = FabricDetailActivity.this;
            String phone;
            if (salerInfo != null) {
               phone = salerInfo.getMobile();
               if (phone != null) {
                  dialer.dial(activity, phone);
                  return;
               }
            }

            phone = "";
            dialer.dial(activity, phone);
         }

         @Override
         public Unit invoke() {
            this.callDialPhone();
            return Unit.INSTANCE;
         }
      });
      builder.show(this.getSupportFragmentManager());
   }

   @Override
   public void setCollected(boolean isLike) {
      this.updateCollectState(isLike);
   }

   @Override
   public void setSkuList(@Nullable List<SkuBean> skuList) {
      // Keeps the list reference as given; openSkuPage copies it only when it opens the SKU page.
      this.skuList = skuList;
   }
}
