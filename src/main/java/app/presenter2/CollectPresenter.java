/*
 * Fetches the user's collected products and shows them. getMyCollects calls listMyCollects with
 * constant arguments and uses handleResultList to unwrap the response. It wraps the stream in the
 * showLoading helper and passes the resulting Data page to showCollects, with errors left to
 * ErrorObserver.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponseList;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import ui.view.CollectView;

import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectPresenter extends BasePresenter<CollectView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public CollectPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void getMyCollects() {
        // Both arguments are constants, so every call makes the identical request and no other
        // page can be asked for.
        Flowable<HttpResponseList<ProductBean>> flowable = httpHelper.listMyCollects(1,10);
        Flowable<HttpResponseList<ProductBean>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Data<ProductBean>> flow = RxExtensKt.handleResultList(main);


        Flowable<Data<ProductBean>> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null ,
                false,
                7,
                null);

        // The mask 6 lets ErrorObserver default its second and third optional arguments while the
        // current view is supplied.
        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Data<ProductBean>>(getView(),null,false,6,null){
                    @Override
                    public void onNext(@Nullable Data<ProductBean> result)  {
                        CollectView view = CollectPresenter.this.getView();
                        // The Data page is forwarded whole, null included.
                        if(view != null) view.showCollects(result);
                    }
                });
        addSubscription(disp);
    }
}
