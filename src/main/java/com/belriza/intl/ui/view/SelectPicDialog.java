/*
 * A bottom-sheet dialog with camera, gallery and cancel buttons for picking images. Callers set a
 * path callback and a maximum count on a Builder, and show() creates the dialog, attaches the
 * Builder as its listener and shows it. The camera and gallery actions launch the picture selector
 * with a result callback bound to this dialog, then dismiss the dialog at once. The result
 * callbacks later read the Builder back through getListener and deliver the file paths to its
 * callback.
 */
package com.belriza.intl.ui.view;

import android.view.View;
import android.widget.TextView;

import app.media.GlideImageLoader;
import app.rx.ClickDelayKt;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;

import com.luck.picture.lib.config.SelectMimeType;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectPicDialog extends BaseDialogFragment {
   @Nullable
   private SelectPicDialog.Builder listener;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   private final int layoutRes = R.layout.dialog_select_pic;
   private final int themeRes = R.style.BottomSheetDialogTheme;

   public SelectPicDialog() {
      super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300);
   }

   @Nullable
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View layout = (View)cache.get(id);
      // Looks up the view only inside the fragment's own root view. Before that view exists, or
      // for an unknown id, it returns null and caches nothing.
      if (layout == null) {
         View rootView = this.getView();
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
      // The cached views belong to the destroyed hierarchy, so the cache is emptied to force fresh
      // lookups once the view is recreated.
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

   @Override
   protected void initViews() {
         // Each button is registered through ClickDelayKt.setClickDelay with one of the Function0
         // action objects defined below.
         TextView button = (TextView) this.findCachedView(R.id.mBtnCancel);
      ClickDelayKt.setClickDelay$default(button, false, new CancelClickAction(), 1, (Object)null);
         button = (TextView) this.findCachedView(R.id.mBtnCamera);
      ClickDelayKt.setClickDelay$default(button, false, new CameraClickAction(), 1, (Object)null);
         button = (TextView) this.findCachedView(R.id.mBtnGallery);
      ClickDelayKt.setClickDelay$default(button, false, new GalleryClickAction(), 1, (Object)null);
   }

   @Override
   protected void initData() {
      this.initViews();
   }

   public static final SelectPicDialog.Builder getListener(SelectPicDialog dialog) {
      return dialog.listener;
   }

   public static final void setListener(SelectPicDialog dialog, SelectPicDialog.Builder listener) {
      dialog.listener = listener;
   }

   public static final class Builder {
      @Nullable
      private kotlin.jvm.functions.Function1<? super List<String>, Unit> callback;
      /**
       * Upper limit on gallery picks. It is 2 unless setMaxCount changes it, and the camera path
       * does not read it.
       */
      private int maxCount = 2;

      private final SelectPicDialog createDialog() {
         SelectPicDialog dialog = new SelectPicDialog();
         SelectPicDialog.setListener(dialog, this);
         return dialog;
      }

      public final int getMaxCount() {
         return this.maxCount;
      }

      @Nullable
      public final kotlin.jvm.functions.Function1<List<String>, Unit> getCallback() {
         return (kotlin.jvm.functions.Function1<List<String>, Unit>) (kotlin.jvm.functions.Function1) this.callback;
      }

      @NotNull
      public final SelectPicDialog.Builder setMaxCount(int maxCount) {
         this.maxCount = maxCount;
         return this;
      }

      @NotNull
      public final SelectPicDialog.Builder setCallback(@Nullable kotlin.jvm.functions.Function1<? super List<String>, Unit> c) {
         this.callback = c;
         return this;
      }

      @NotNull
      public final SelectPicDialog show(@NotNull FragmentManager manager) {
         SelectPicDialog dialog = this.createDialog();
         // Every dialog is shown under the same fragment tag.
         dialog.show(manager, "ViDialog");
         return dialog;
      }
   }

   /**
    * Each action class is a zero-argument function whose invoke runs its work and returns Unit, so
    * it can be passed to the Kotlin click helper.
    */
   private final class CancelClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
      CancelClickAction() {
         super(0);
      }

      public final void dismissDialog() {
         dismiss();
      }

      @Override
      public Unit invoke() {
         dismissDialog();
         return Unit.INSTANCE;
      }
   }

    private final class CameraClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        public CameraClickAction() {
            super(0);
        }

        public final void openCamera() {
            // The selector result goes to a callback that holds this dialog. The dialog is
            // dismissed right after launching, but the callback still reaches the Builder through
            // the dialog object.
            com.luck.picture.lib.basic.PictureSelector.create(SelectPicDialog.this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new CameraResultCallback(SelectPicDialog.this));
            dismiss();
        }

        @Override
        public Unit invoke() {
            openCamera();
            return Unit.INSTANCE;
        }
    }

   private final class GalleryClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
      GalleryClickAction() {
         super(0);
      }

      public final void openGallery() {
          com.luck.picture.lib.basic.PictureSelectionModel selector = com.luck.picture.lib.basic.PictureSelector.create(SelectPicDialog.this)
                  .openGallery(SelectMimeType.ofImage());
          SelectPicDialog.Builder builder = SelectPicDialog.getListener(SelectPicDialog.this);
          // Without a Builder the limit falls back to 2, the same as the Builder default. Images
          // load through the shared Glide-based loader.
          selector.setMaxSelectNum(builder == null ? 2 : builder.getMaxCount())
                  .setImageEngine(GlideImageLoader.Companion.getInstance())
                  .forResult(new GalleryResultCallback(SelectPicDialog.this));
          dismiss();
      }

      @Override
      public Unit invoke() {
         openGallery();
         return Unit.INSTANCE;
      }
   }
}
