/*
 * Singleton helpers that open a URL in an outside viewer, post PayEvent messages on the app's
 * EventBus, and empty the app's cache directories. Each post call builds a new PayEvent, so
 * subscribers never receive a reused event object. clearCache runs a recursive delete over both
 * cache roots and leaves the root folders in place.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.EventBus;

import com.belriza.intl.model.bean.EventEnum;

import java.io.File;

import com.blankj.utilcode.util.Utils;

import data.PayEvent;

import org.jetbrains.annotations.NotNull;

import app.ui.list.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtil {

    @NotNull
    public static final AppUtil INSTANCE = new AppUtil();

    private AppUtil() {
    }

    public final void init() {
    }

    public final void openUrl(@NotNull Context context, @NotNull String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is required when context is not an
        // Activity, such as the application context; without it startActivity throws.
        intent.setFlags(268435456);
        // resolveActivity returns null when no installed app handles the VIEW intent. Checking
        // first avoids the ActivityNotFoundException that startActivity would throw, and a toast
        // is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastHelper.Companion.show("\u6ca1\u6709\u53ef\u7528\u7684\u6d4f\u89c8\u5668");
        }
    }

    public final void postEvent(@NotNull EventEnum eventEnum) {
        Intrinsics.checkNotNullParameter(eventEnum, "eventEnum");
        PayEvent event = new PayEvent();
        event.setEvent(eventEnum);
        EventBus.INSTANCE.getInstance().post(event);
    }

    public final void postEventWithData(@NotNull EventEnum eventEnum, @NotNull Object data) {
        Intrinsics.checkNotNullParameter(eventEnum, "eventEnum");
        Intrinsics.checkNotNullParameter(data, "o");
        PayEvent event = new PayEvent();
        event.setEvent(eventEnum);
        // The data object is attached unchanged, and subscribers read it back from the event
        // together with the enum.
        event.setData(data);
        EventBus.INSTANCE.getInstance().post(event);
    }

    /**
     * Deletes everything under the app's internal and external cache directories, Glide's disk
     * cache included.
     */
    public final void clearCache() {
        Context context = Utils.getApp();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes the children of dir recursively but keeps dir itself. A null dir, which
     * getExternalCacheDir returns when external storage is unavailable, or an unreadable one gives
     * a null listing and nothing happens.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied before its own delete because File.delete fails on a
            // non-empty directory. A failed delete returns false and is ignored.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
