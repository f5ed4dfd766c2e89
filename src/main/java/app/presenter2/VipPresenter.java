/*
 * Loads three parts of the VIP screen, each independently. Every call is an ApiFacade request
 * wrapped by delayOnMainThread and by handleResult, or handleResultList for the paged records, and
 * kept with addSubscription. Only loadVipConfigs runs through showLoading. refreshUser stores the
 * fetched user in UserSession before calling the view, which gets no user argument. loadVipRecords
 * passes the page index and size through unchanged and hands the view the whole Data page.
 */
package app.presenter2;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.response.Data;

import db.DbHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

import ui.view.VipView;

/**
 * VIP membership: the membership levels on offer, the signed-in user (whose level the screen
 * shows) and the page-wise record of VIP purchases.
 */
public final class VipPresenter extends BasePresenter<VipView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public VipPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void loadVipConfigs() {
        Flowable<List<VipConfigBean>> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getVipConfigs(), 0L));
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<List<VipConfigBean>>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable List<VipConfigBean> result) {
                        VipView view = VipPresenter.this.getView();
                        if (view != null) {
                            view.onVipConfigsLoaded(result);
                        }
                    }
                });
        addSubscription(disposable);
    }

    /**
     * Fetches the user again and keeps it in the session, which the screen then reads.
     */
    public void refreshUser() {
        // When no one is signed in, there is no request and no onUserUpdated call, so the view
        // should not wait for one.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return;
        }
        Flowable<UserBean> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.fetchUserInfo(), 0L));
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<UserBean>(getView(), null, false) {
            @Override
            public void onNext(@Nullable UserBean result) {
                // The session is saved even when the view has gone.
                UserSession.INSTANCE.saveUser(result);
                VipView view = VipPresenter.this.getView();
                if (view != null) {
                    view.onUserUpdated();
                }
            }
        });
        addSubscription(disposable);
    }

    /**
     * The values are not checked. Whether the first page is 0 or 1 is agreed between the caller
     * and the server.
     */
    public void loadVipRecords(int pageIndex, int pageSize) {
        // handleResultList keeps the result as a Data wrapper for one page, rather than a bare
        // list.
        Flowable<Data<VipRecordBean>> flowable = RxExtensKt.handleResultList(
                RxExtensKt.delayOnMainThread(httpHelper.listVipRecords(pageIndex, pageSize), 0L));
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<Data<VipRecordBean>>(getView(), null, false) {
            @Override
            public void onNext(@Nullable Data<VipRecordBean> result) {
                VipView view = VipPresenter.this.getView();
                if (view != null) {
                    // The result may be null; the view receives it unchanged.
                    view.onRecordsLoaded(result);
                }
            }
        });
        addSubscription(disposable);
    }
}
