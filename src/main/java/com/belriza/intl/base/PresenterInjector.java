/*
 * Static helper that writes a presenter straight into a BaseFragment's protected field, which is
 * reachable because both classes share a package.
 */
package com.belriza.intl.base;

import app.mvp.Presenter;
import app.mvp.MvpView;

public final class PresenterInjector<V extends MvpView, T extends Presenter<? super V>> {
    public static <V extends MvpView, T extends Presenter<? super V>>
    void injectPresenter(BaseFragment<V, T> fragment, T mPresenter) {
        fragment.presenter = mPresenter;
    }
}
