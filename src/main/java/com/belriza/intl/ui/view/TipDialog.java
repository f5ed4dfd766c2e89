/*
 * A centred confirmation dialog with an optional title, a message and up to two buttons. A Builder
 * collects the texts and the callbacks for the OK and cancel buttons. show() creates the dialog,
 * retains the instance, links the Builder and shows it. initData copies the Builder's texts into
 * the views and hides the empty parts, and each button runs its callback, if one is set, then
 * dismisses the dialog.
 */
package com.belriza.intl.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.fragment.app.FragmentManager;

public final class TipDialog extends BaseDialogFragment {
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   private final int layoutRes = R.layout.dialog_tip;
   private final int themeRes = R.style.TipDialogTheme;
   @Nullable
   private TipDialog.Builder builder;

   public TipDialog() {
      super(BaseDialogFragment.DialogPosition.CENTER, true, true, 300);
   }

   @Nullable
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View layout = (View)cache.get(id);
      if (layout == null) {
         View rootView = this.getView();
         // Searches only the fragment's root view. It returns null without caching when that view
         // does not exist yet or the id is absent.
         layout = rootView == null ? null : rootView.findViewById(id);
         if (layout == null) {
            return null;
         }

         Integer key = id;
         cache.put(key, layout);
      }

      return layout;
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops cached references to the destroyed view hierarchy so later lookups find the new
      // views.
      this.clearViewCache();
   }

   @Override
   protected int getThemeRes() {
      return this.themeRes;
   }

   @Override
   protected int getLayoutRes() {
      return this.layoutRes;
   }

   private static final void onOkClicked(TipDialog dialog, View v) {
      TipDialog.Builder builder = dialog.builder;
      if (builder != null) {
         kotlin.jvm.functions.Function0<Unit> callback = builder.getOkCallback();
         if (callback != null) {
            // The OK callback runs before dismissal, and the dialog is dismissed whether or not a
            // Builder or callback exists.
            callback.invoke();
         }
      }

      dialog.dismiss();
   }

   /**
    * Mirrors onOkClicked, using the cancel callback.
    */
   private static final void onCancelClicked(TipDialog dialog, View v) {
      TipDialog.Builder builder = dialog.builder;
      if (builder != null) {
         kotlin.jvm.functions.Function0<Unit> callback = builder.getCancelCallback();
         if (callback != null) {
            callback.invoke();
         }
      }

      dialog.dismiss();
   }

   @Override
   protected void initViews() {
      TextView button = (TextView) this.findCachedView(R.id.mBtnOk);
      button.setOnClickListener((v) -> onOkClicked(this, v));
      button = (TextView) this.findCachedView(R.id.mBtnCancel);
      button.setOnClickListener((v) -> onCancelClicked(this, v));
   }

   @Override
   protected void initData() {
      if (this.builder != null) {
         // An empty or null title removes the title view with GONE. Otherwise the title view shows
         // the text.
         if (!TextUtils.isEmpty(this.builder.getTitle())) {
            ((TextView)this.findCachedView(R.id.mTvTitle)).setText(this.builder.getTitle());
            ((TextView)this.findCachedView(R.id.mTvTitle)).setVisibility(View.VISIBLE);
         } else {
            ((TextView)this.findCachedView(R.id.mTvTitle)).setVisibility(View.GONE);
         }

         ((TextView)this.findCachedView(R.id.mTvContent)).setText(this.builder.getMessage());
         ((TextView)this.findCachedView(R.id.mBtnCancel)).setText(this.builder.getCancelText());
         ((TextView)this.findCachedView(R.id.mBtnOk)).setText(this.builder.getOkText());
         // A button whose text is empty is removed, so a dialog built with only setOk shows a
         // single OK button.
         if (TextUtils.isEmpty(this.builder.getCancelText())) {
            ((TextView)this.findCachedView(R.id.mBtnCancel)).setVisibility(View.GONE);
         }

         if (TextUtils.isEmpty(this.builder.getOkText())) {
            ((TextView)this.findCachedView(R.id.mBtnOk)).setVisibility(View.GONE);
         }
      }

   }

   public static final void setBuilder(TipDialog dialog, TipDialog.Builder builder) {
      dialog.builder = builder;
   }

   /**
    * Holds the dialog's settings. Every setter returns the Builder so calls can be chained, and no
    * value is checked.
    */
   public static final class Builder {
      @Nullable
      private kotlin.jvm.functions.Function0<Unit> cancelCallback;
      @Nullable
      private String cancelText;
      @Nullable
      private String message;
      @Nullable
      private kotlin.jvm.functions.Function0<Unit> okCallback;
      @Nullable
      private String okText;
      @Nullable
      private String title;

      private final TipDialog createDialog() {
         TipDialog dialog = new TipDialog();
         // Retaining the instance keeps the builder field, and with it the callbacks, across
         // configuration changes.
         dialog.setRetainInstance(true);
         TipDialog.setBuilder(dialog, this);
         return dialog;
      }

      @Nullable
      public final String getCancelText() {
         return this.cancelText;
      }

      @Nullable
      public final String getMessage() {
         return this.message;
      }

      @Nullable
      public final String getOkText() {
         return this.okText;
      }

      @Nullable
      public final kotlin.jvm.functions.Function0<Unit> getCancelCallback() {
         return this.cancelCallback;
      }

      @Nullable
      public final kotlin.jvm.functions.Function0<Unit> getOkCallback() {
         return this.okCallback;
      }

      @Nullable
      public final String getTitle() {
         return this.title;
      }

      @NotNull
      public final TipDialog.Builder setMessage(@Nullable String message) {
         this.message = message;
         return this;
      }

      @NotNull
      public final TipDialog.Builder setCancel(@Nullable String text, @Nullable kotlin.jvm.functions.Function0<Unit> cb) {
         this.cancelText = text;
         this.cancelCallback = cb;
         return this;
      }

      @NotNull
      public final TipDialog.Builder setOk(@Nullable String text, @Nullable kotlin.jvm.functions.Function0<Unit> cb) {
         this.okText = text;
         this.okCallback = cb;
         return this;
      }

      @NotNull
      public final TipDialog.Builder setTitle(@Nullable String title) {
         this.title = title;
         return this;
      }

      @NotNull
      public final TipDialog show(@NotNull FragmentManager manager) {
         TipDialog dialog = this.createDialog();
         // Uses the same fragment tag as SelectPicDialog.
         dialog.show(manager, "ViDialog");
         return dialog;
      }
   }
}
