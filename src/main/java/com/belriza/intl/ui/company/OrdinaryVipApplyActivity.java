/*
 * Collects a company membership application, then hands it to the presenter as a parameter map:
 * company name, contact, phone, an optional company code and one of two company types. initViews
 * asks the presenter for the in-check status and defaults the type to the first key of the type
 * map. Unless the intent extra says otherwise, it also wires the type picker, the confirm button
 * and the go-to-main button. The picker and CompanyTypeSelectCallback share selectedType, which
 * the confirm handler later turns into a numeric type. When the presenter reports success,
 * onApplySubmitted swaps the form for the success layout.
 */
package com.belriza.intl.ui.company;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.presenter.MerchantApplyPresenter;

import contract.MerchantApplyView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.MarkBean;
import com.belriza.intl.model.bean.SubmitApplyBean;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.CommonSelectDialog;
import com.belriza.intl.ui.view.ItemLayout;

import app.config.IntentKeys;

import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.list.ToastHelper;

public final class OrdinaryVipApplyActivity extends BaseMvpActivity<MerchantApplyView, MerchantApplyPresenter> implements MerchantApplyView {

   /**
    * Read from the intent in initViews; when false, setupViews is skipped, so the type row keeps
    * its layout text and the type row, confirm and main views get no click handlers.
    */
   private boolean showTypeSelector = true;
   /**
    * Display name of the chosen type, one of the typeMap keys once initViews has run, since both
    * the default and the dialog choices come from those keys.
    */
   @NotNull
   private String selectedType = "";
   @NotNull
   private SubmitApplyBean submitApply = new SubmitApplyBean();
   // Display name of each company type mapped to the value sent as "companyType"
   @NotNull
   private final Lazy typeMapLazy = LazyKt.lazy(new Function0<HashMap<String, Integer>>() {
      @NotNull
      @Override
      public HashMap<String, Integer> invoke() {
         // The map holds at least one entry, so first() in initViews has a key to return.
         return MapsKt.hashMapOf(
               new Pair<String, Integer>(getResources().getString(R.string.vip_enterprise), 1),
               new Pair<String, Integer>(getResources().getString(R.string.vip_proprietorship), 2)
         );
      }
   });

   @Override
   protected void injectComponent() {
      createComponent().injectOrdinaryVipApplyActivity(this);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_ordinary_vip_apply;
   }

   @Override
   protected void initViews() {
      this.getPresenter().loadApplyInCheck();
      // HashMap iteration order decides which type is the default, not the order the pairs are
      // listed in.
      this.selectedType = CollectionsKt.first(this.getTypeMap().keySet());
      // Defaults to true when the extra is absent.
      this.showTypeSelector = this.getIntent().getBooleanExtra(IntentKeys.INSTANCE.getIntentNone(), true);
      if (this.showTypeSelector) {
         ((ItemLayout) this.findViewCached(R.id.mItemType)).setTextContent(this.selectedType);
         this.setupViews();
      }

   }

   private void setupViews() {
      ItemLayout typeItem = (ItemLayout) this.findViewCached(R.id.mItemType);
      ClickDelayKt.setClickDelay$default(typeItem, false, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The hint shows the current selection, so reopening the dialog reflects the last
            // pick.
            CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder().setTitle(getResources().getString(R.string.text_select)).setHint(getSelectedType());
            // Dialog items are the map's keys in its iteration order; the callback gets the picked
            // name back, which is again a key.
            Iterable<Pair<String, Integer>> pairs = MapsKt.toList(getTypeMap());
            ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (Pair<String, Integer> pair : pairs) {
               names.add(pair.getFirst());
            }
            builder.setItems(names).setCallback(new CompanyTypeSelectCallback(OrdinaryVipApplyActivity.this)).show(getSupportFragmentManager());
            return Unit.INSTANCE;
         }
      }, 1, null);
      TextView confirmButton = (TextView) this.findViewCached(R.id.mBtnConfirm);
      ClickDelayKt.setClickDelay$default(confirmButton, false, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            String content = ((ItemLayout) findViewCached(R.id.mItemCustomerName)).getEditContent();
            // Fields are checked in the order name, contact, phone; the first empty one shows its
            // toast and stops, and values that passed earlier are already stored in submitApply.
            if (content.length() == 0) {
               ToastHelper.Companion.show(getResources().getString(R.string.apply_company_empty));
            } else {
               getSubmitApply().setCompanyName(content);
               content = ((ItemLayout) findViewCached(R.id.mItemContacts)).getEditContent();
               if (content.length() == 0) {
                  ToastHelper.Companion.show(getResources().getString(R.string.apply_contact_empty));
               } else {
                  getSubmitApply().setContactName(content);
                  content = ((ItemLayout) findViewCached(R.id.mItemPhone)).getEditContent();
                  if (content.length() == 0) {
                     ToastHelper.Companion.show(getResources().getString(R.string.apply_phone_empty));
                  } else {
                     getSubmitApply().setContactMobile(content);
                     // The company code is not validated and may be sent empty.
                     getSubmitApply().setCompanyCode(((ItemLayout) findViewCached(R.id.mItemCode)).getEditContent());
                     MerchantApplyPresenter presenter = getPresenter();
                     HashMap params = new HashMap();
                     params.put("grade", 1);
                     // Maps the display name back to its number, for example the proprietorship
                     // label gives 2 and the enterprise label gives 1.
                     params.put("companyType", getTypeMap().get(getSelectedType()));
                     params.put("companyCode", getSubmitApply().getCompanyCode());
                     params.put("contactMobile", getSubmitApply().getContactMobile());
                     params.put("contactName", getSubmitApply().getContactName());
                     params.put("companyName", getSubmitApply().getCompanyName());
                     // These keys are always sent, as empty strings, alongside the collected
                     // fields.
                     params.put("jdCode", "");
                     params.put("tel", "");
                     params.put("duty", "");
                     params.put("yyzz", "");
                     params.put("companyMemberType", "");
                     presenter.submitApply(params);
                  }
               }
            }
            return Unit.INSTANCE;
         }
      }, 1, null);
      TextView mainButton = (TextView) this.findViewCached(R.id.mTv2Main);
      ClickDelayKt.setClickDelay$default(mainButton, false, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // Opens MainActivity with an empty extras bundle.
            ImageLoadUtilsKt.startActivityWithExtras(OrdinaryVipApplyActivity.this, MainActivity.class, new Bundle());
            return Unit.INSTANCE;
         }
      }, 1, null);
   }

   private HashMap<String, Integer> getTypeMap() {
      return (HashMap) this.typeMapLazy.getValue();
   }

   /**
    * Called after a successful submit: the form is hidden and the success layout shown; the
    * entered values stay in the hidden views.
    */
   @Override
   public void onApplySubmitted() {
      ((ConstraintLayout) this.findViewCached(R.id.mLayoutContent)).setVisibility(View.GONE);
      ((ConstraintLayout) this.findViewCached(R.id.mLayoutSuccess)).setVisibility(View.VISIBLE);
   }

   @Override
   public void removeFromCart(@Nullable CompanyInfoBean info) {
   }

   @Override
   public void showMarks(@Nullable List<MarkBean> marks, @NotNull String tag) {
   }

   @Override
   public void showApplyInCheck(@Nullable ApplyInCheck data) {
   }

   @Override
   public void setPermissionGranted(boolean enabled) {
   }

   @Override
   public void showPermissionError(int errorCode) {
   }

   @Override
   public void showUploadResult(@Nullable String reason, @NotNull String tag) {
   }

   @Override
   public void onSalerAuditApplied() {
   }

   // Looks a view up by id once and keeps it for later calls
   @Nullable
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View cached = cache.get(id);
      View view;
      // Only found views are cached, so an id with no view is looked up again on every call and
      // null is returned.
      if (cached == null) {
         view = this.findViewById(id);
         if (view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      } else {
         view = cached;
      }

      return view;
   }

   @NotNull
   public final SubmitApplyBean getSubmitApply() {
      return this.submitApply;
   }

   @NotNull
   public final String getSelectedType() {
      return this.selectedType;
   }

   public final void setSelectedType(@NotNull String type) {
      this.selectedType = type;
   }

   /**
    * Keyed by view id; filled lazily by findViewCached and never cleared here.
    */
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
