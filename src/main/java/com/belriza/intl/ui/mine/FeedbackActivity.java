/*
 * Collects feedback text and optional pictures and submits them through the presenter. Picking
 * pictures clears imageMap, starts one upload per non-empty path behind a loading dialog, and
 * records each path with a null URL. onImageUploaded then fills in the URL when the tag is still a
 * key. Submit sends the map's values as a JSON array together with the text, and onFeedbackSuccess
 * shows a dialog whose confirm finishes the activity. Before picking, camera and storage
 * permissions are checked, with a dialog that can ask the presenter to request the camera
 * permission.
 */
package com.belriza.intl.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.contract.FeedbackView;
import app.mvp.BaseMvpActivity;
import app.presenter2.FeedbackPresenter;
import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import com.google.gson.Gson;
import com.belriza.intl.R;
import com.belriza.intl.ui.view.SelectPicLayout;
import com.belriza.intl.ui.view.TipDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {
   /**
    * Character budget shown by the input counter, fixed at 500 by the constructor.
    */
   private final int maxLength;
   @NotNull
   private final HashMap<String, String> imageMap;
   @NotNull
   public Map<Integer, View> viewCache;

   public FeedbackActivity() {
      this.maxLength = 500;
      this.imageMap = new HashMap();
      this.viewCache = new LinkedHashMap();
   }

   /**
    * Static accessor used by the anonymous TextWatcher to read maxLength.
    */
   public static final int getMaxLength(FeedbackActivity activity) {
      return activity.maxLength;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_feedback;
   }

   private final void bindSubmitButton() {
      TextView confirmButton = (TextView)this.findViewCached(R.id.mBtnConfirm);
      final class SubmitClick extends Lambda implements Function0 {
         SubmitClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            String content = ((EditText)FeedbackActivity.this.findViewCached(R.id.mEtContent)).getText().toString();
            // Empty text only reports the empty-feedback message through reportEvent and sends
            // nothing.
            if (TextUtils.isEmpty(content)) {
               AppCompatActivity activity = FeedbackActivity.this;
               ImageLoadUtilsKt.reportEvent(activity, activity.getResources().getString(R.string.feedback_empty));
            } else {
               HashMap<String, Object> params = new HashMap();
               // Values are serialised in the map's iteration order. An entry whose upload has not
               // finished is still null here and goes into the array as null.
               params.put("imgs", new Gson().toJson(FeedbackActivity.this.getImageMap().values()));
               params.put("remarks", content);
               FeedbackActivity.presenterOf(FeedbackActivity.this).feedback2(params);
            }
         }
      }
      // Kotlin default-argument stub: mask 1, no marker object
      ClickDelayKt.setClickDelay$default(confirmButton, false, new SubmitClick(), 1, null);
   }

   private final void initInputAndPics() {
      ((EditText)this.findViewCached(R.id.mEtContent)).addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(@Nullable Editable editable) {
         }

         @Override
         public void beforeTextChanged(@Nullable CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(@Nullable CharSequence text, int start, int before, int count) {
            // The counter shows remaining characters over the budget: 120 typed characters give
            // 380/500. This code does not cap the text, so 510 characters show -10/500.
            int length = 0;
            if (text != null) {
               String value = text.toString();
               if (value != null) {
                  length = value.length();
               }
            }

            ((TextView)FeedbackActivity.this.findViewCached(R.id.mTvInputCount))
               .setText(FeedbackActivity.getMaxLength(FeedbackActivity.this) - length + "/" + FeedbackActivity.getMaxLength(FeedbackActivity.this));
         }
      });
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      ((SelectPicLayout)this.findViewCached(R.id.mSelectPicLayout)).setFragmentManager(fragmentManager);
      final class PicSelectAction extends Lambda implements Function1 {
         PicSelectAction() {
            super(1);
         }

         public final void onPicsSelected(@NotNull List<String> pics) {
            // Clearing first drops URLs from an earlier selection. An upload from that selection
            // that finishes later no longer matches a key in onImageUploaded.
            FeedbackActivity.this.getImageMap().clear();
            FeedbackActivity activity = FeedbackActivity.this;
            for (String pic : pics) {
               // Null or empty paths are skipped, so they get neither an upload nor a map entry.
               if (pic != null && pic.length() > 0) {
                  String loadingText = activity.getResources().getString(R.string.text_uploading);
                  Boolean enabled = Boolean.TRUE;
                  // The loading dialog is shown once per picture, and each onImageUploaded call
                  // dismisses it.
                  activity.showLoading(loadingText, enabled, enabled);
                  FeedbackActivity.presenterOf(activity).uploadImage(pic);
                  // The key is added after the upload call starts. onImageUploaded stores a URL
                  // only for a tag already present in the map.
                  activity.getImageMap().put(pic, null);
               }
            }
         }

         @Override
         public Object invoke(Object value) {
            this.onPicsSelected((List)value);
            return Unit.INSTANCE;
         }
      }
      ((SelectPicLayout)this.findViewCached(R.id.mSelectPicLayout)).setOnSelected(new PicSelectAction());
      final class PicPermissionAction extends Lambda implements Function1 {
         PicPermissionAction() {
            super(1);
         }

         public final void onPermissionRequest(int position) {
            // checkSelfPermission returns 0 for a granted permission. The dialog therefore appears
            // only when none of camera, read storage and write storage is granted; if any one is
            // granted, picking starts directly.
            if (ContextCompat.checkSelfPermission(FeedbackActivity.this, "android.permission.CAMERA") != 0
                  && ContextCompat.checkSelfPermission(FeedbackActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                  && ContextCompat.checkSelfPermission(FeedbackActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               // Allow runs PermissionRetryAction with the slot position; deny is given no action.
               TipDialog.Builder builder = new TipDialog.Builder()
                  .setTitle(FeedbackActivity.this.getResources().getString(R.string.permission_title))
                  .setMessage(FeedbackActivity.this.getResources().getString(R.string.permission_storage_message))
                  .setCancel(FeedbackActivity.this.getResources().getString(R.string.text_deny), null)
                  .setOk(FeedbackActivity.this.getResources().getString(R.string.text_allow),
                     new PermissionRetryAction(FeedbackActivity.this, position));
               FragmentManager dialogManager = FeedbackActivity.this.getSupportFragmentManager();
               builder.show(dialogManager);
            } else {
               ((SelectPicLayout)FeedbackActivity.this.findViewCached(R.id.mSelectPicLayout)).pickPictures(position);
            }
         }

         @Override
         public Object invoke(Object value) {
            this.onPermissionRequest(((Number)value).intValue());
            return Unit.INSTANCE;
         }
      }
      ((SelectPicLayout)this.findViewCached(R.id.mSelectPicLayout)).setOnPermissionRequest(new PicPermissionAction());
   }

   @Override
   protected void initViews() {
      this.initInputAndPics();
      this.bindSubmitButton();
   }

   @Override
   protected void injectComponent() {
      this.createComponent().injectFeedbackActivity(this);
   }

   @Nullable
   public View findViewCached(int id) {
      Map cache = this.viewCache;
      View view;
      View found;
      if ((view = (View)cache.get(id)) == null) {
         View candidate = this.findViewById(id);
         if ((found = candidate) == null) {
            return null;
         }

         cache.put(id, found);
         view = found;
      }

      return (View)view;
   }

   @NotNull
   public final HashMap<String, String> getImageMap() {
      return this.imageMap;
   }

   @Override
   public void onImageUploaded(@Nullable String url, @NotNull String tag) {
      // The loading dialog is dismissed for every upload result, including one whose tag is no
      // longer in the map.
      this.dismissLoading();
      if (this.imageMap.containsKey(tag)) {
         this.imageMap.put(tag, url);
      }
   }

   @Override
   public void onPermissionDenied(boolean showRationale) {
   }

   @Override
   public void onPermissionGranted(int position) {
      ((SelectPicLayout)this.findViewCached(R.id.mSelectPicLayout)).pickPictures(position);
   }

   @Override
   public void onFeedbackSuccess() {
      // The success dialog has only a confirm action, and it finishes the activity.
      final class ExitConfirm extends Lambda implements Function0 {
         ExitConfirm() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            FeedbackActivity.this.finish();
         }
      }
      TipDialog.Builder builder = (new TipDialog.Builder())
         .setMessage(this.getResources().getString(R.string.feedback_success))
         .setOk(this.getResources().getString(R.string.text_confirm), new ExitConfirm());
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      builder.show(fragmentManager);
   }

   /**
    * Static accessor so the local classes and PermissionRetryAction can reach the presenter.
    */
   public static final FeedbackPresenter presenterOf(FeedbackActivity activity) {
      return activity.getPresenter();
   }
}
