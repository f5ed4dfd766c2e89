package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.EventBus;

import com.belriza.intl.model.bean.EventEnum;

import event.PayEvent;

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
        Intrinsics.f(context, "context");
        Intrinsics.f(url, "url");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setFlags(268435456);
        // Resolving first means startActivity is only called when some activity can handle the
        // intent. Otherwise a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastHelper.Companion.show("\u6ca1\u6709\u53ef\u7528\u7684\u6d4f\u89c8\u5668");
        }
    }

    /**
     * Posts a PayEvent with only the event set; postEventWithData also attaches data. Both go
     * through the shared EventBus instance.
     */
    public final void postEvent(@NotNull EventEnum eventEnum) {
        Intrinsics.f(eventEnum, "eventEnum");
        PayEvent event = new PayEvent(null, null, null, 7, null);
        event.setEvent(eventEnum);
        EventBus.INSTANCE.getInstance().post(event);
    }

    public final void postEventWithData(@NotNull EventEnum eventEnum, @NotNull Object data) {
        Intrinsics.f(eventEnum, "eventEnum");
        Intrinsics.f(data, "o");
        PayEvent event = new PayEvent(null, null, null, 7, null);
        event.setEvent(eventEnum);
        event.setData(data);
        EventBus.INSTANCE.getInstance().post(event);
    }
}
