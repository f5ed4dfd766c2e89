/*
 * Loads one page of an account's asset log and shows it. getAssetsLog forwards its filters and
 * paging to ApiFacade.listAssetsLogs and uses handleResultList to unwrap the list response into a
 * Data page. It then wraps the stream in the showLoading helper and delivers the page to the
 * view's showAssetsLogs. Errors take ErrorObserver's default path, and the Disposable is
 * registered with addSubscription.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponseList;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import ui.view.AssetsLogView;

import com.belriza.intl.model.bean.AssetsLogBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetsLogPresenter extends BasePresenter<AssetsLogView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public AssetsLogPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * operationCode, startTime and endTime are nullable and forwarded unchanged, so null leaves
     * that filter to the API. page and pageSize are not checked, and each call is a separate
     * request whose results are not merged here.
     */
    public void getAssetsLog(int accountId, @Nullable Integer operationCode, @Nullable Long startTime, @Nullable Long endTime, int page, int pageSize) {
        Flowable<HttpResponseList<AssetsLogBean>> flowable = httpHelper.listAssetsLogs(accountId, operationCode, startTime, endTime, page, pageSize);
        Flowable<HttpResponseList<AssetsLogBean>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Data<AssetsLogBean>> flow = RxExtensKt.handleResultList(main);


        Flowable<Data<AssetsLogBean>> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null,
                false,
                7,
                null
        );

        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Data<AssetsLogBean>>(getView(),null,false,6,null){
                    @Override
                    public void onNext(@Nullable Data<AssetsLogBean> result)  {
                        AssetsLogView view = AssetsLogPresenter.this.getView();
                        // The whole Data wrapper, possibly null, reaches the view; StorePresenter
                        // instead extracts getResult() before calling its view.
                        if(view != null) view.showAssetsLogs(result);

                    }
                });
        addSubscription(disp);
    }
}
