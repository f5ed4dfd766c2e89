package app.presenter2;

import app.api.ApiFacade;
import app.mvp.BasePresenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import pref.PrefHelper;

import ui.view.SimpleView;

/**
 * Presenter of the web and PDF pages, which load everything in their WebView and ask it for
 * nothing.
 */
public final class WebPresenter extends BasePresenter<SimpleView> {
    /**
     * Created by injection for the web screens; it keeps none of the injected helpers and sends no
     * requests itself.
     */
    @Inject
    public WebPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        super();
    }
}
