/*
 * Loads apply data from ApiFacade for an ApplyView: loadApplyInfo fetches one record by id, and
 * queryApplyRecords fetches a page filtered by status. Each call builds a Flowable from the
 * service, wraps it with the RxExtensKt helpers, and subscribes an ErrorObserver bound to the
 * current view. The resulting Disposable is registered with the base presenter through
 * addSubscription. A result reaches the view only if one is attached when onNext runs.
 */
package app.presenter.business;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import kotlin.jvm.internal.Intrinsics;
import app.view.contract.ApplyView;

import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

public final class ApplyInfoPresenter extends BasePresenter<ApplyView> {
    @NotNull
    private final ApiFacade httpService;

    @Inject
    public ApplyInfoPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        // Each checkNotNullParameter throws at once, naming the parameter, when injection supplies
        // null.
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpService = httpHelper;
    }

    // Gives the anonymous observers access to the attached view.
    public static final ApplyView viewOf(ApplyInfoPresenter presenter) {
        // getView may return null when no view is attached, so every observer here checks the
        // result before using it.
        return presenter.getView();
    }

    public void loadApplyInfo(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // handleResult is applied because this response is a single object, while
        // queryApplyRecords uses handleResultList for its paged Data result.
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.getApplyInfo(id), 0L));
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<ApplyInfo>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable ApplyInfo value) {
                ApplyView view = viewOf(ApplyInfoPresenter.this);
                // A result that arrives after the view is gone is dropped rather than delivered.
                if (view != null) {
                    view.onDetailLoaded(value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun applyInfo(i…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void queryApplyRecords(@NotNull String status, int pageNo, int pageSize) {
        Intrinsics.checkNotNullParameter(status, "status");
        Map<String, Object> param = new HashMap<>();
        // The map always carries exactly these three keys; for example, status "1", pageNo 2 and
        // pageSize 20 give {status=1, pageNo=2, pageSize=20}, with the numbers boxed as Integers.
        param.put("status", status);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(httpService.listApplyRecords(param), 0L));
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<ApplyInfo>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<ApplyInfo> value) {
                ApplyView view = viewOf(ApplyInfoPresenter.this);
                if (view != null) {
                    view.onApplyInfoLoaded(value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun queryApplyR…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }
}
