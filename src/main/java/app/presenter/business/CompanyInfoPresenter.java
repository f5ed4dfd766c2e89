/*
 * Fetches company data from ApiFacade for a CompanyInfoView: a credit amount for one company, and
 * a paged list of seller companies that can be filtered by name. Both requests follow the same
 * pipeline of RxExtensKt wrapping, an ErrorObserver bound to the view, and addSubscription. Only
 * the list request also goes through showLoading$default. Results are forwarded to the view only
 * while one is attached.
 */
package app.presenter.business;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import kotlin.jvm.internal.Intrinsics;
import app.view.contract.CompanyInfoView;

import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

public final class CompanyInfoPresenter extends BasePresenter<CompanyInfoView> {
    @NotNull
    private final ApiFacade httpService;

    @Inject
    public CompanyInfoPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpService = httpHelper;
    }

    // Gives the anonymous observers access to the attached view.
    public static final CompanyInfoView viewOf(CompanyInfoPresenter presenter) {
        // Returns null when no view is attached, and each onNext checks for that before calling
        // the view.
        return presenter.getView();
    }

    public void loadCreditInfo(@Nullable String companyId) {
        // companyId may be null and is passed to getCreditInfo unchanged, with no check here.
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.getCreditInfo(companyId), 0L));
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable String value) {
                CompanyInfoView view = viewOf(CompanyInfoPresenter.this);
                if (view != null) {
                    // A null amount becomes an empty string, so the view always receives a
                    // non-null value together with the companyId that was requested.
                    view.onCreditAmountLoaded(companyId, value == null ? "" : value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun creditInfo(…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void loadSalerCompanies(@Nullable String companyName, int pageNo, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        // The name key is added only for a non-null companyName: null sends just {pageNo,
        // pageSize}, while "abc" adds name=abc as a third entry.
        if (companyName != null) {
            param.put("name", companyName);
        }
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(httpService.listSalerCompanies(param), 0L));
        // flowable is reassigned to the showLoading$default wrapper before subscribing;
        // loadCreditInfo skips this step.
        flowable = showLoading$default(this, flowable, null, null,false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<CompanyInfoBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<CompanyInfoBean> value) {
                CompanyInfoView view = viewOf(CompanyInfoPresenter.this);
                if (view != null) {
                    view.onCompanyInfoLoaded(value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun salerCompan…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

}
