/*
 * Sends order transfers and lists customers for a TransferView through ApiFacade. transferOrder
 * posts an order id and a customer id and reports completion. loadCustomerTransfers fetches a
 * paged customer list that can be narrowed by company name. Both wrap the service Flowable with
 * the RxExtensKt helpers and showLoading$default, subscribe an ErrorObserver bound to the view,
 * and register the Disposable with addSubscription.
 */
package app.presenter.business;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import kotlin.jvm.internal.Intrinsics;
import app.view.contract.TransferView;

import com.belriza.intl.model.bean.TransferBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

public final class TransferPresenter extends BasePresenter<TransferView> {
    @NotNull
    private final ApiFacade httpService;

    @Inject
    public TransferPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        httpService = httpHelper;
    }

    // Gives the anonymous observers access to the attached view.
    public static final TransferView viewOf(TransferPresenter presenter) {
        // Returns null when no view is attached, which both observers check for.
        return presenter.getView();
    }

    public void transferOrder(@Nullable String orderId, @Nullable String customerId) {
        Map<String, Object> param = new HashMap<>();
        // Unlike the optional filters in the other methods, both ids are put even when null, so a
        // null orderId gives a map holding orderId=null; HashMap accepts null values.
        param.put("orderId", orderId);
        param.put("customerId", customerId);
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.transferOrder(param), 0L));
        flowable = showLoading$default(this, flowable, null, null,false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object value) {
                TransferView view = viewOf(TransferPresenter.this);
                if (view != null) {
                    // The response body is ignored; only the fact of success reaches the view.
                    view.onTransferDone();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun orderTransf…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void loadCustomerTransfers(@Nullable String companyName, int pageNo, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        // The filter key here is companyName, not name: "abc" adds companyName=abc, while null
        // leaves only pageNo and pageSize.
        if (companyName != null) {
            param.put("companyName", companyName);
        }
        // handleResultList is used because the result is a paged Data<TransferBean>, whereas
        // transferOrder uses handleResult.
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(httpService.listAllCustomers(param), 0L));
        flowable = showLoading$default(this, flowable, null,null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<TransferBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<TransferBean> value) {
                TransferView view = viewOf(TransferPresenter.this);
                if (view != null) {
                    // The page is passed through unchanged, including when it is null.
                    view.onTransferLoaded(value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun queryAllCus…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }
}
