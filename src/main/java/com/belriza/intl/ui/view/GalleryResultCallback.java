package com.belriza.intl.ui.view;

import android.util.Log;

import app.callback.b0_2;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l9.t_2;

import org.jetbrains.annotations.Nullable;

import z4.a_2;

/**
 * Turns gallery results into path strings for the Builder callback; a null list delivers nothing.
 */
public final class GalleryResultCallback implements b0_2<a_2> {
   final SelectPicDialog dialog;

   GalleryResultCallback(SelectPicDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void a() {
      LogUtils.e("取消选择图片");
      this.dialog.dismiss();
   }

   @Override
   public void b(@Nullable ArrayList<a_2> list) {
      if (list != null) {
         // The first element is read before any other check, so an empty non-null list throws
         // here.
         Log.i("9527", "图片：" + list.get(0));
         Log.i("9527", "图片：" + list.get(0));
         LogUtils.e("图片：" + list);
         Iterable items = (Iterable)list;
         List destination = new ArrayList(m9.i_2.k((Iterable)list, 10));
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            a_2 item = (a_2)iterator.next();
            // Null entries map to null paths, keeping the list the same size as the input.
            destination.add(item == null ? null : item.w());
         }

         SelectPicDialog.Builder builder = SelectPicDialog.getListener(this.dialog);
         if (builder != null) {
            w9.l_2<List<String>, t_2> callback = builder.getCallback();
            if (callback != null) {
               callback.h(destination);
            }
         }
      }

   }
}
