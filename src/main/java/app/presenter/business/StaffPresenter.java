/*
 * Drives staff management through ApiFacade. It adds and edits members from a map built by the
 * caller, updates a member through editCompanyAdmin or removes one by id, and lists members either
 * for the current user or for a given company. Every method has the same shape: take or build a
 * parameter map, wrap the service Flowable with handleResult or handleResultList and
 * delayOnMainThread, pass it through showLoading$default, subscribe an ErrorObserver bound to the
 * view, and register the Disposable with addSubscription. On success the view is closed, is told
 * onLoadStarted, or is handed the loaded Data page; nothing happens when no view is attached.
 */
package app.presenter.business;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import kotlin.jvm.internal.Intrinsics;
import app.view.contract.StaffView;

import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.reactivestreams.Subscriber;

public final class StaffPresenter extends BasePresenter<StaffView> {
    @NotNull
    private final ApiFacade httpService;

    @Inject
    public StaffPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpService = httpHelper;
    }

    // Gives the anonymous observers access to the attached view.
    public static final StaffView viewOf(StaffPresenter presenter) {
        // Returns null while no view is attached; each onNext checks for that before calling the
        // view.
        return presenter.getView();
    }

    public void addCompany(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // The caller's map goes straight to addCompanyMember with no keys added or checked here,
        // so the caller is responsible for the whole request body.
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.addCompanyMember(map), 0L));
        flowable = showLoading$default(this, flowable, null,null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    // Success closes the view; the response value itself is ignored.
                    view.close();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun companyAddM…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void editCompany(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Same flow as addCompany but against editCompanyMember, and on success the view is closed
        // as well.
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.editCompanyMember(map), 0L));
        flowable = showLoading$default(this, flowable, null, null,false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    view.close();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun companyEdit…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void updateCompanyMember(long companyMemberId) {
        Map<String, Object> param = new HashMap<>();
        // companyMemberId is boxed to a Long, so an argument of 42 gives the map
        // {companyMemberId=42L}.
        param.put("companyMemberId", companyMemberId);
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.editCompanyAdmin(param), 0L));
        // Like every request in this presenter, this one is wrapped by showLoading$default before
        // subscription.
        flowable = showLoading$default(this, flowable, null,null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    // Success only calls onLoadStarted on the view; the result value is not passed
                    // along.
                    view.onLoadStarted();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun editCompany…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void loadMyMembers(int pageNo, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        // No filter key is sent, so the query is paged only; for example, pageNo 1 and pageSize 10
        // give {pageNo=1, pageSize=10}.
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(httpService.listMembers(param), 0L));
        flowable = showLoading$default(this, flowable, null,null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<StaffBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<StaffBean> value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    // Both member queries deliver to the same onStaffLoaded callback, so the call
                    // alone does not tell the view which query produced the page.
                    view.onStaffLoaded(value);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun queryMyMemb…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void deleteCompanyMember(long companyMemberId) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyMemberId", companyMemberId);
        // Uses the same parameter shape as updateCompanyMember but sends it to removeMember;
        // success again triggers onLoadStarted.
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.removeMember(param), 0L));
        flowable = showLoading$default(this, flowable, null,null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Object value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    view.onLoadStarted();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "override fun removeMembe…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }

    public void loadStaffByCompany(@Nullable String companyId, int pageNo, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        // companyId is added only when it is non-null; with null, the request goes out with the
        // paging keys alone.
        if (companyId != null) {
            param.put("companyId", companyId);
        }
        // handleResultList matches the paged Data<StaffBean> type that the observer below
        // receives.
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(httpService.listSalerCompanyMembers(param), 0L));
        flowable = showLoading$default(this, flowable,null, null, false, 7, null);
        Subscriber disposable = flowable.subscribeWith(new ErrorObserver<Data<StaffBean>>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable Data<StaffBean> value) {
                StaffView view = viewOf(StaffPresenter.this);
                if (view != null) {
                    view.onStaffLoaded(value);
                }
            }
        });

        Intrinsics.checkNotNullExpressionValue(disposable, "override fun salerCompan…       })\n        )\n    }");
        addSubscription((Disposable) disposable);
    }
}
