/*
 * Loads the data for the stores view. getAllStores and getBanners each call one listing endpoint,
 * unwrap it with handleResultList and pass only the Data page's result list to the view. Neither
 * uses the showLoading wrapper, and errors take ErrorObserver's default path. Each Disposable is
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
import ui.view.StoresView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.Stores;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StorePresenter extends BasePresenter<StoresView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public StorePresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void getAllStores() {
        // Both arguments are constants, so each call makes the same request.
        Flowable<HttpResponseList<Stores>> flowable = httpHelper.listCompanyShops(1,10);
        Flowable<HttpResponseList<Stores>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Data<Stores>> flow = RxExtensKt.handleResultList(main);

        Disposable disp = (Disposable) flow.subscribeWith(new ErrorObserver<Data<Stores>>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable Data<Stores> result) {
                StoresView view = StorePresenter.this.getView();
                // A null Data becomes a null list instead of a NullPointerException, so showStores
                // must accept null.
                if(view != null) view.showStores(result == null ? null: result.getResult());
            }

        });
        addSubscription(disp);
    }

    public void getBanners(int page) {
        // page goes first, followed by the constants 1 and 10; UserPresenter.getBanners builds the
        // identical request.
        Flowable<HttpResponseList<Banner>> flowable = httpHelper.listBanners(page,1,10);
        Flowable<HttpResponseList<Banner>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Data<Banner>> flow = RxExtensKt.handleResultList(main);

        Disposable disp = (Disposable) flow.subscribeWith(new ErrorObserver<Data<Banner>>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable Data<Banner> result) {
                StoresView view = StorePresenter.this.getView();
                if (view != null)
                    view.showBanners(result == null ? null : result.getResult());
            }

        });
        addSubscription(disp);
    }
}
