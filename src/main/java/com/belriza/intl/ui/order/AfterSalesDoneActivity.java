/*
 * Confirmation shown after an after-sales request is submitted; its only action, the done button,
 * starts MainActivity with index 0 in the extras.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;
import android.view.View;

import com.belriza.intl.R;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import app.config.IntentKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import app.mvp.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.ImageLoadUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AfterSalesDoneActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Puts 0 under the intent index key and starts MainActivity with it; this activity is not
     * finished here.
     */
    private static final void onDoneClicked(AfterSalesDoneActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle extras = new Bundle();
        extras.putInt(IntentKeys.INSTANCE.getIntentIndex(), 0);
        Bundle bundle = extras;
        Unit unit = Unit.INSTANCE;
        ImageLoadUtilsKt.startActivityWithExtras(activity, MainActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_done;
    }

    /**
     * The listener is a lambda that forwards to the static handler with this activity captured.
     */
    @Override
    protected void initViews() {
        AfterSalesDoneActivity activity = this;
        ((EffectColorButton) this.getCachedView(R.id.mBtnDone)).setOnClickListener((v) -> {
            onDoneClicked(activity, v);
        });
    }

    /** Finds a view by id, caching it. */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // On a cache miss, it searches with findViewById; null results are not cached, so a later
        // call searches again.
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }

        return view;
    }

}
