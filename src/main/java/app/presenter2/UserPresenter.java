/*
 * Feeds the MeView screen from the shared UserSession and several endpoints. attachView shows the
 * session's cached user at once, and getUserInfo refreshes that user from the server and saves it
 * back into UserSession. Both getUserInfo and clearUserIfGuest show null for a guest. The
 * remaining methods each fetch one item (credit info, banners, seller info or the unread state)
 * and push it to one view method; only getSalerInfo uses the showLoading wrapper. Each Disposable
 * goes to addSubscription.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponseList;
import com.belriza.intl.model.http.response.HttpResponse;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import ui.view.MeView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserPresenter extends BasePresenter<MeView> {
    @NotNull
    private final ApiFacade httpHelper;


    @Inject
    public UserPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }



    /**
     * Only acts for a guest; for a logged-in user the view is left unchanged.
     */
    public void clearUserIfGuest() {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            MeView view = getView();
            if (view != null) {
                view.showUser(null);
            }
        }
    }

    @Override
    public void attachView(@NotNull MeView view) {
        // The base attachView runs first so that getView returns the new view. The cached user is
        // then shown before any network call completes.
        super.attachView(view);
        MeView meView = getView();
        if(meView  != null)  meView.showUser(UserSession.INSTANCE.getUser());
    }

    public void getCreditInfo() {
        Flowable<HttpResponse<String>> flowable = httpHelper.getCreditInfo(null);
        Flowable<HttpResponse<String>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<String> flow = RxExtensKt.handleResult(main);

        // Errors take ErrorObserver's default path; the credit string, possibly null, goes
        // straight to showCreditInfo.
        Disposable disp = (Disposable) flow.subscribeWith(new ErrorObserver<String>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable String result) {
                MeView view = UserPresenter.this.getView();
                if(view != null) view.showCreditInfo(result);

            }
        });
        addSubscription(disp);
    }

    public void getBanners(int page) {
        Flowable<HttpResponseList<Banner>> flowable = httpHelper.listBanners(page,1,10);
        Flowable<HttpResponseList<Banner>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Data<Banner>> flow = RxExtensKt.handleResultList(main);

        Disposable disp = (Disposable) flow.subscribeWith(new ErrorObserver<Data<Banner>>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable Data<Banner> result) {
                MeView view = UserPresenter.this.getView();
                if(view != null) view.showBanners(result == null ? null: result.getResult());
            }
        });
        addSubscription(disp);
    }

    public void getSalerInfo() {
        Flowable<HttpResponse<SalerInfo>> flowable = httpHelper.getMySalerInfo();
        Flowable<HttpResponse<SalerInfo>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<SalerInfo> flow = RxExtensKt.handleResult(main);
        Flowable<SalerInfo> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,null,false,7,null
        );

        // Unlike the other fetches in this class, this one runs inside the showLoading wrapper,
        // with the mask 7 defaulting its optional arguments.
        Disposable disp = (Disposable) loading.subscribeWith(new ErrorObserver<SalerInfo>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable SalerInfo result) {
                MeView view = UserPresenter.this.getView();
                if(view != null) view.showSalerInfo(result);
            }
        });
        addSubscription(disp);
    }

    public void getUserInfo() {
        // A guest skips the request entirely, so fetchUserInfo is called only while UserSession
        // reports a login.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            MeView view = getView();
            if (view != null) {
                view.showUser(null);
            }
            return;
        }

        Flowable<HttpResponse<UserBean>> flowable = httpHelper.fetchUserInfo();
        Flowable<HttpResponse<UserBean>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<UserBean> flow = RxExtensKt.handleResult(main);

        Disposable disp = (Disposable) flow.subscribeWith(
                new ErrorObserver<UserBean>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable UserBean result) {
                        // The session is updated before the view, so a later attachView shows the
                        // fresh user; the result goes to saveUser even if it is null.
                        UserSession.INSTANCE.saveUser(result);
                        MeView view = UserPresenter.this.getView();
                        if(view != null) view.showUser(result);
                    }
                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Besides the default error handling, the view is set to no user, so a
                        // failed refresh replaces the cached user that attachView had shown.
                        super.onError(e);
                        MeView view = UserPresenter.this.getView();
                        if (view != null) {
                            view.showUser(null);
                        }
                    }
                });
        addSubscription(disp);
    }

    public void getUnreadMsgState() {
        Flowable<HttpResponse<Integer>> flowable = httpHelper.getUnreadMessageStatus();
        Flowable<HttpResponse<Integer>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Integer> flow = RxExtensKt.handleResult(main);

        Disposable disp = (Disposable) flow.subscribeWith(
                new ErrorObserver<Integer>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable Integer result)  {
                        MeView view = UserPresenter.this.getView();
                        if(view != null){
                            // A null count is treated as 0, and only a positive count means
                            // unread: 3 gives true, while 0 or null gives false.
                            int number = result == null ? 0: result;
                            view.showUnreadMessage( number > 0);
                        }
                    }
                });
        addSubscription(disp);
    }


}
