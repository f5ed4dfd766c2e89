/*
 * Base for Fragmentation SupportFragments. onCreateView inflates the subclass's getLayoutId,
 * onAttach keeps the context for getAttachedContext, and initViews is deferred to onLazyInitView
 * rather than run when the view is created. Subclasses override clearViewCache to clear their own
 * view maps, and onDestroyView calls it.
 */
package com.belriza.intl.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleFragment extends SupportFragment {
    public void clearViewCache() {
        viewCache.clear();
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    private Context attachedContext;

    @Nullable
    private View rootView;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Views are set up only when Fragmentation signals lazy initialization, not in
        // onViewCreated.
        initViews();
    }

    @Nullable
    protected final Context getAttachedContext() {
        // Null until onAttach has run.
        return attachedContext;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast requires the host context to be an Activity and throws ClassCastException
        // otherwise.
        Activity activity = (Activity) context;
        attachedContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent, so the layout's root layout_ attributes are not resolved
        // against a container.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
