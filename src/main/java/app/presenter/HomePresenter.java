/*
 * Serves a HomeView: loads three parts of the home screen, listens for address-selection events,
 * posts a sign log, handles location permission requests, and reads and writes the selected
 * address and index through PrefHelper. Each network request and event stream is subscribed
 * through RxExtensKt helpers and its disposable registered with addSubscription. The event
 * listener is started by attachView and restarts itself after a failure. Two flags,
 * locationGranted and locationRefused, are reset at the start of each permission request, updated
 * per result, and read when the request completes.
 */
package app.presenter;

import android.os.Build;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.EventBus;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.HomeView;

import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.EventEnum;
import com.belriza.intl.model.bean.HomeBean;
import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.SliderCategory;
import com.tbruyelle.rxpermissions2.RxPermissions;

import db.DbHelper;
import data.PayEvent;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import com.tbruyelle.rxpermissions2.Permission;

import pref.PrefHelper;

import org.reactivestreams.Subscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Set when a location result asks for a rationale; passed to onLocationPermissionDenied.
     */
    private boolean locationRefused;
    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiFacade httpHelper;
    /**
     * False once any location permission in the current request is denied; starts true.
     */
    private boolean locationGranted;

    @Inject
    public HomePresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper, @NotNull DbHelper dbHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
        this.locationGranted = true;
    }

    /**
     * Static accessor letting the anonymous observers reach the current view.
     */
    public static final HomeView getViewOf(HomePresenter presenter) {
        return presenter.getView();
    }

    private final void loadHomeData() {
        Flowable<HomeBean> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.getHomeInfo(), 0L));
        HomeView view = getView();
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<HomeBean>(view, null, false, 6, null) {

            // After ErrorObserver's own handling the view still gets showHome, with null in place
            // of data, so a failure also reaches the same display method.
            @Override
            public void onError(@NotNull Throwable e2) {
                Intrinsics.checkNotNullParameter(e2, "e");
                super.onError(e2);
                HomeView view = getViewOf(HomePresenter.this);
                if (view != null) {
                    view.showHome(null);
                }
            }

            @Override
            public void onNext(@Nullable HomeBean bean) {
                HomeView view = getViewOf(HomePresenter.this);
                if (view != null) {
                    view.showHome(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "private fun getHomeData(…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    private final void loadHomeExclusive() {
        Flowable<HomeRecommend> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.getHomeExclusiveRecommend(), 0L));
        HomeView view = getView();
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<HomeRecommend>(view, null, false, 6, null) {

            // Same failure path as loadHomeData: showRecommend receives null.
            @Override
            public void onError(@NotNull Throwable e2) {
                Intrinsics.checkNotNullParameter(e2, "e");
                super.onError(e2);
                HomeView view = getViewOf(HomePresenter.this);
                if (view != null) {
                    view.showRecommend(null);
                }
            }

            @Override
            public void onNext(@Nullable HomeRecommend bean) {
                HomeView view = getViewOf(HomePresenter.this);
                if (view != null) {
                    view.showRecommend(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "private fun homeExclusiv…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    private final void loadSliderCategories() {
        Flowable<List<SliderCategory>> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.listHomeSliderCategories(), 0L));
        HomeView view = getView();
        // Unlike the other two loads, a failure here makes no category call on the view.
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<List<SliderCategory>>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable List<SliderCategory> bean) {
                HomeView view = getViewOf(HomePresenter.this);
                if (view != null) {
                    view.showCategories(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "private fun homeSliderCa…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    /**
     * Runs after both results: if every permission was granted it calls showHomeError, otherwise
     * onLocationPermissionDenied gets whether a rationale was requested.
     */
    private static final void onLocationComplete(HomePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.locationGranted) {
            HomeView view = presenter.getView();
            if (view != null) {
                view.showHomeError();
            }
        } else {
            HomeView view2 = presenter.getView();
            if (view2 != null) {
                view2.onLocationPermissionDenied(presenter.locationRefused);
            }
        }
    }

    private static final void onLocationResult(HomePresenter presenter, Permission result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The two checks are independent, so a single result can clear locationGranted and set
        // locationRefused at once; neither flag is reverted by a later result.
        if (!result.granted) {
            presenter.locationGranted = false;
        }
        if (result.shouldShowRequestPermissionRationale) {
            presenter.locationRefused = true;
        }
    }

    // Listens for address selection events; re-subscribes when the stream fails.
    private final void registerEvents() {
        // The ErrorObserver gets no view here, unlike the request observers.
        Subscriber subscription = RxExtensKt.delayOnMainThread(
                EventBus.INSTANCE.getInstance().observeEvents(PayEvent.class), 0L)
                .subscribeWith(new ErrorObserver<PayEvent>(null, null, false, 6, null) {

                    @Override
                    public void onNext(@Nullable PayEvent bean) {
                        // A null event or any event other than USER_SELECT_ADDRESS is ignored.
                        if ((bean == null ? null : bean.getEvent()) == EventEnum.USER_SELECT_ADDRESS) {
                            HomeView view = getViewOf(HomePresenter.this);
                            if (view != null) {
                                view.showHomeEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e2) {
                        Intrinsics.checkNotNullParameter(e2, "e");
                        super.onError(e2);
                        // Calls registerEvents again through the static helper, creating and
                        // registering a new subscription each time the stream fails.
                        registerEventsOf(HomePresenter.this);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "private fun registerEven…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    /**
     * Static bridge from the anonymous observer to the private registerEvents.
     */
    public static final void registerEventsOf(HomePresenter presenter) {
        presenter.registerEvents();
    }

    public void saveAddress(@Nullable AddressBean addr) {
        // AddressPresenter.saveAddress writes through the same PrefHelper method.
        this.prefHelper.saveAddress(addr);
    }

    public void saveSelectedIndex(int index) {
        this.prefHelper.saveSelectedIndex(index);
    }

    public void signLog(@NotNull String salerId) {
        Intrinsics.checkNotNullParameter(salerId, "salerId");
        Map<String, Object> map = new HashMap<>();
        map.put("salerId", salerId);
        // Type 2 distinguishes this log from the type 1 sent by CardSignPresenter.
        map.put("type", 2);
        Flowable<?> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.listSignLogs(map), 0L));
        HomeView view = getView();
        // HomeSignLogObserver drops the response; only ErrorObserver's failure handling applies.
        Subscriber subscription = flowable.subscribeWith(new HomeSignLogObserver(view));
        Intrinsics.checkNotNullExpressionValue(subscription, "httpHelper.signLog(map).…     }\n                })");
        addSubscription((Disposable) subscription);
    }

    @Override
    public void attachView(@NotNull HomeView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Listening starts only after super.attachView has run, so early events already find a
        // view; each attach registers another listener.
        registerEvents();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * The three requests run independently and each calls its own view method, so results may
     * arrive in any order.
     */
    public void loadAll() {
        loadSliderCategories();
        loadHomeData();
        loadHomeExclusive();
    }

    public void requestLocationPermission(@NotNull RxPermissions mRxPermissions) {
        Intrinsics.checkNotNullParameter(mRxPermissions, "mRxPermissions");
        // Both flags are reset so results from an earlier request do not affect this one.
        this.locationGranted = true;
        this.locationRefused = false;
        // Below API 23 location permissions need no runtime request, and the granted path,
        // showHomeError, is taken at once.
        if (Build.VERSION.SDK_INT >= 23) {
            HomePresenter presenter = this;
            Disposable disposable = mRxPermissions
                    .requestEach("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .doOnComplete(() -> onLocationComplete(presenter))
                    .subscribe(result -> onLocationResult(presenter, result));
            Intrinsics.checkNotNullExpressionValue(disposable, "mRxPermissions.requestEa…          }\n            }");
            addSubscription(disposable);
        } else {
            HomeView view = getView();
            if (view != null) {
                view.showHomeError();
            }
        }
    }

    @Nullable
    public AddressBean getSelectedAddress() {
        // Delegates to PrefHelper; the result may be null.
        return this.prefHelper.getSelectedAddress();
    }

    public int getSelectedIndex() {
        // Delegates to PrefHelper, the same store saveSelectedIndex writes to.
        return this.prefHelper.getSelectedIndex();
    }
}
