/*
 * Handles the gallery picker's outcome for a SelectPicDialog the same way as the camera path.
 * Cancelling dismisses the dialog, and the picked images become real-path strings passed to the
 * Builder's callback.
 */
package com.belriza.intl.ui.view;

import android.util.Log;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import com.luck.picture.lib.entity.LocalMedia;

public final class GalleryResultCallback implements OnResultCallbackListener<LocalMedia> {
   final SelectPicDialog dialog;

   GalleryResultCallback(SelectPicDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onCancel() {
      LogUtils.e("取消选择图片");
      this.dialog.dismiss();
   }

   @Override
   public void onResult(@Nullable ArrayList<LocalMedia> list) {
      // A null result list ends here, and the callback is not invoked.
      if (list != null) {
         Log.i("9527", "图片：" + list.get(0));
         Log.i("9527", "图片：" + list.get(0));
         LogUtils.e("图片：" + list);
         Iterable items = (Iterable)list;
         // The list is built in selection order with one entry per item, and null items yield null
         // paths.
         List destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)list, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            LocalMedia item = (LocalMedia)iterator.next();
            destination.add(item == null ? null : item.getRealPath());
         }

         // If the dialog has no Builder, or the Builder has no callback, the collected paths go
         // nowhere.
         SelectPicDialog.Builder builder = SelectPicDialog.getListener(this.dialog);
         if (builder != null) {
            kotlin.jvm.functions.Function1<List<String>, Unit> callback = builder.getCallback();
            if (callback != null) {
               callback.invoke(destination);
            }
         }
      }

   }
}
