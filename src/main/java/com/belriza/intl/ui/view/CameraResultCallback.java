/*
 * Turns the picture selector's camera outcome into a result for a SelectPicDialog. A cancel
 * dismisses that dialog. A result becomes a list of file paths, which is passed to the callback of
 * the Builder attached to the dialog.
 */
package com.belriza.intl.ui.view;

import android.util.Log;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.luck.picture.lib.entity.LocalMedia;

public final class CameraResultCallback implements OnResultCallbackListener<LocalMedia> {
    final SelectPicDialog dialog;

    CameraResultCallback(SelectPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        LogUtils.e("取消拍照");
        this.dialog.dismiss();
    }

    @Override
    public void onResult(@NotNull ArrayList<LocalMedia> data) {
        Log.i("9527", "图片：" + data);
        LogUtils.e("图片：" + data);
        // The list's starting capacity is the incoming size. Each LocalMedia maps to its real path
        // in order, and a null item becomes a null entry, so the path list has the same length as
        // the input.
        ArrayList<String> result = new ArrayList<String>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
        for (LocalMedia item : data) {
            result.add(item == null ? null : item.getRealPath());
        }
        // The Builder is read from the dialog only when the result arrives. If no Builder was set,
        // or it has no callback, the paths are dropped.
        SelectPicDialog.Builder builder = SelectPicDialog.getListener(this.dialog);
        if (builder != null) {
            kotlin.jvm.functions.Function1<List<String>, Unit> callback = builder.getCallback();
            if (callback != null) {
                callback.invoke(result);
            }
        }

    }

}
