/*
 * MVP base fragment that owns a presenter and a loading dialog. onViewCreated calls initPresenter,
 * then setupViews, then attaches this fragment as the presenter's view; onDestroyView detaches it
 * and dismisses any loading dialog. createComponent builds a FragmentComponent from the App
 * component and a FragmentModule bound to this fragment, for use in presenter injection. Toasts
 * are routed through reportFragmentEvent.
 */
package com.belriza.intl.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.di.DaggerFragmentComponent;
import app.di.FragmentComponent;
import app.di.module.FragmentModule;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.rx.ImageLoadUtilsKt;
import app.ui.list.LoadingDialog;

import com.belriza.intl.app.App;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<V extends MvpView, T extends Presenter<? super V>> extends SimpleFragment implements MvpView {
    /**
     * Emptied by clearViewCache, which here replaces SimpleFragment's version without calling it.
     */
    @NotNull
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    /**
     * Filled during initPresenter, either by injection or through PresenterInjector, and read
     * through getPresenter.
     */
    @Inject
    protected T presenter;

    @Nullable
    private LoadingDialog loadingDialog;
    private boolean isDialogShowing;

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void dismissLoading() {
        // Dismissal is skipped while isDialogShowing is true, and nothing happens if no dialog has
        // been built.
        if (!isDialogShowing && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void clearViewCache() {
        viewCache2.clear();
    }

    @Override
    public void showToast(int res) {
        // A resource id of 0 is ignored instead of being looked up.
        if (res != 0) {
            ImageLoadUtilsKt.reportFragmentEvent(this, getResources().getString(res));
        }
    }

    @NotNull
    protected final FragmentComponent createComponent() {
        FragmentComponent fragmentComponent = DaggerFragmentComponent.builder()
                .appComponent(App.Companion.getInstance().getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
        Intrinsics.checkNotNullExpressionValue(fragmentComponent, "builder().appComponent(A\u2026e(fragmentModule).build()");
        return fragmentComponent;
    }

    @NotNull
    protected final FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    @NotNull
    protected final T getPresenter() {
        T t = this.presenter;
        if (t != null) {
            return t;
        }
        // Reached only when no presenter was assigned; the call throws, so callers such as
        // onViewCreated and onDestroyView fail at this point.
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        return null;
    }

    protected void setupViews() {
    }

    /**
     * Injects the presenter; runs first in onViewCreated.
     */
    protected abstract void initPresenter();

    @Override
    public void showToast(@Nullable String content) {
        if (content != null) {
            ImageLoadUtilsKt.reportFragmentEvent(this, content);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches before the superclass tears the view down, which also requires a presenter to
        // have been set.
        getPresenter().detachView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        initPresenter();
        setupViews();
        // The cast is unchecked and relies on the subclass implementing V.
        getPresenter().attachView((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showLoading(@Nullable String text, @Nullable Boolean cancelable, @Nullable Boolean canceledOnTouchOutside) {
        // Any earlier dialog is dismissed and dropped first, so at most one loading dialog is held
        // at a time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        Context context = getAttachedContext();
        // Needs onAttach to have run, because getAttachedContext is null before that.
        Intrinsics.checkNotNull(context);
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        // Null flags default to false, and the message line is shown only when text is non-null;
        // for example, showLoading(null, null, null) gives a non-cancelable dialog with no
        // message.
        loadingDialog = builder.setMessage(text)
                .setShowMessage(text != null)
                .setCancelable(cancelable == null ? false : cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside == null ? false : canceledOnTouchOutside)
                .build();
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
