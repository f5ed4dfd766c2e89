package com.belriza.intl.ui.view;

import android.util.Log;

import app.callback.b0_2;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import l9.t_2;

import org.jetbrains.annotations.NotNull;

import z4.a_2;

/**
 * Turns camera results into path strings for the Builder callback and closes the dialog on cancel.
 */
public final class CameraResultCallback implements b0_2<a_2> {
    final SelectPicDialog dialog;

    CameraResultCallback(SelectPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        LogUtils.e("取消拍照");
        this.dialog.dismiss();
    }

    @Override
    public void b(@NotNull ArrayList<a_2> data) {
        Log.i("9527", "图片：" + data);
        LogUtils.e("图片：" + data);
        // Entries that are null become null paths, so the list keeps one entry per result.
        ArrayList<String> result = new ArrayList<String>(m9.i_2.k(data, 10));
        for (a_2 item : data) {
            result.add(item == null ? null : item.w());
        }
        // Without a Builder or callback the result is dropped.
        SelectPicDialog.Builder builder = SelectPicDialog.getListener(this.dialog);
        if (builder != null) {
            w9.l_2<List<String>, t_2> callback = builder.getCallback();
            if (callback != null) {
                callback.h(result);
            }
        }

    }

}
