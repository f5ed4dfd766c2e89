/*
 * Handles sign-out and the remember-me setting for the settings view. logout2 calls the logout
 * endpoint, and when it gets either a value or an error it clears the local UserSession and calls
 * onLogoutSuccess. A failed server call therefore still signs the user out locally. isLoggedIn and
 * setRememberMe read and write the remember-me flag kept in PrefHelper.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponse;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import ui.view.SettingView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogoutPresenter extends BasePresenter<SettingView> {

    /**
     * Kept here, unlike in the sibling presenters, because the remember-me methods need it.
     */
    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public LogoutPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
    }

    public void logout2(  ) {
        Flowable<HttpResponse<Object>> flowable = httpHelper.logout();
        Flowable<HttpResponse<Object>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Object> flow = RxExtensKt.handleResult(main);

        Flowable<Object> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null ,                false,
                7,
                null
        );

        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Object>(getView(),null,false,6,null){

                    @Override
                    public void onError(@NotNull Throwable error)  {
                        // super.onError runs first so the error still gets ErrorObserver's normal
                        // handling. The local logout and the success callback then follow anyway.
                        super.onError(error);
                        UserSession.INSTANCE.logout();
                        SettingView view = LogoutPresenter.this.getView();
                        if(view != null) view.onLogoutSuccess();
                    }

                    @Override
                    public void onNext(@Nullable Object result) {
                        UserSession.INSTANCE.logout();
                        SettingView view = LogoutPresenter.this.getView();
                        if(view != null) view.onLogoutSuccess();
                    }
                }
        );
        addSubscription(disp);
    }


    /**
     * Returns the stored remember-me preference; it does not consult UserSession.
     */
    public boolean isLoggedIn() {
        return prefHelper.isRememberMe();
    }

    public void setRememberMe(boolean enabled) {
        prefHelper.setRememberMe(enabled);
    }
}
