package com.belriza.intl.ui.view;

import android.view.View;
import android.widget.TextView;

import app.media.SchedulerProvider;
import app.rx.ClickDelayKt;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;

import v4.e_2;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import l9.t_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bottom sheet that picks images from the camera or the gallery and passes their paths to the
 * Builder callback.
 */
public final class SelectPicDialog extends BaseDialogFragment {
   @Nullable
   private SelectPicDialog.Builder listener;
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   private final int layoutRes = 2131492978;
   private final int themeRes = 2131820783;

   public SelectPicDialog() {
      super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 0, 8, null);
   }

   /**
    * Caches views from the fragment's root; returns null before the view exists or when the id is
    * missing.
    */
   @Nullable
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View layout = (View)cache.get(id);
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
      // Cached views belong to the destroyed hierarchy, so they are dropped to avoid handing them
      // back after the view is recreated.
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
   protected void setListeners() {
         TextView button = (TextView) this.findCachedView(R.id.mBtnCancel);
      // Each button goes through setClickDelay, so repeated taps are delayed rather than each one
      // starting a new picker.
      ClickDelayKt.setClickDelay(button, false, new CancelClickAction(), 1, (Object)null);
         button = (TextView) this.findCachedView(R.id.mBtnCamera);
      ClickDelayKt.setClickDelay(button, false, new CameraClickAction(), 1, (Object)null);
         button = (TextView) this.findCachedView(R.id.mBtnGallery);
      ClickDelayKt.setClickDelay(button, false, new GalleryClickAction(), 1, (Object)null);
   }

   @Override
   protected void bindData() {
      this.setListeners();
   }

   public static final SelectPicDialog.Builder getListener(SelectPicDialog dialog) {
      return dialog.listener;
   }

   public static final void setListener(SelectPicDialog dialog, SelectPicDialog.Builder listener) {
      dialog.listener = listener;
   }

   /**
    * Holds the picker settings and the callback; the dialog reads them back from the Builder
    * attached in createDialog.
    */
   public static final class Builder {
      @Nullable
      private w9.l_2<? super List<String>, t_2> callback;
      /**
       * Gallery selection limit; the gallery branch also uses 2 when no Builder is attached.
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
      public final w9.l_2<List<String>, t_2> getCallback() {
         return (w9.l_2<List<String>, t_2>) (w9.l_2) this.callback;
      }

      @NotNull
      public final SelectPicDialog.Builder setMaxCount(int maxCount) {
         this.maxCount = maxCount;
         return this;
      }

      @NotNull
      public final SelectPicDialog.Builder setCallback(@Nullable w9.l_2<? super List<String>, t_2> c) {
         this.callback = c;
         return this;
      }

      @NotNull
      public final SelectPicDialog show(@NotNull FragmentManager manager) {
         SelectPicDialog dialog = this.createDialog();
         // Uses the same fragment tag as TipDialog.
         dialog.show(manager, "ViDialog");
         return dialog;
      }
   }

   private final class CancelClickAction extends x9.i_2 implements w9.a_2<t_2> {
      CancelClickAction() {
         super(0);
      }

      public final void dismissDialog() {
         dismiss();
      }

      @Override
      public t_2 a() {
         dismissDialog();
         return t_2.a;
      }
   }

    private final class CameraClickAction extends x9.i_2 implements w9.a_2<t_2> {
        public CameraClickAction() {
            super(0);
        }

        public final void openCamera() {
            u4.j_2.a(SelectPicDialog.this)
                    .c(e_2.c())
                    .a(new CameraResultCallback(SelectPicDialog.this));
            // The dialog closes right after the capture is started; the result arrives through
            // CameraResultCallback.
            dismiss();
        }

        @Override
        public t_2 a() {
            openCamera();
            return t_2.a;
        }
    }

   private final class GalleryClickAction extends x9.i_2 implements w9.a_2<t_2> {
      GalleryClickAction() {
         super(0);
      }

      public final void openGallery() {
          u4.i_2 selector = u4.j_2.a(SelectPicDialog.this)
                  .d(e_2.c());
          SelectPicDialog.Builder builder = SelectPicDialog.getListener(SelectPicDialog.this);
          // Uses the Builder's limit, or 2 when no Builder is attached.
          selector.c(builder == null ? 2 : builder.getMaxCount())
                  .b(SchedulerProvider.Companion.io())
                  .a(new GalleryResultCallback(SelectPicDialog.this));
          dismiss();
      }

      @Override
      public t_2 a() {
         openGallery();
         return t_2.a;
      }
   }
}
