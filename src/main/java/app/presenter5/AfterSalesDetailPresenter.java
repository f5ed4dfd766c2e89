/*
 * Backs an after-sales screen: it asks for camera and storage permissions, submits the after-sales
 * form, uploads an image as a multipart part, and loads the order it relates to. Each result goes
 * to the ActivityView only if a view is still attached when it arrives, and each subscription is
 * registered with the base presenter. The permission request spreads across three steps.
 * requestPermissions resets the flags, updatePermissionState folds in each result, and
 * dispatchPermissionResult reports the combined outcome once all results have arrived.
 */
package app.presenter5;

import android.Manifest;
import android.os.Build;

import com.belriza.intl.model.bean.Order;
import com.tbruyelle.rxpermissions2.RxPermissions;

import db.DbHelper;

import com.tbruyelle.rxpermissions2.Permission;

import app.api.ApiFacade;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import app.mvp.BasePresenter;

import app.common.ErrorObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

import app.rx.RxExtensKt;

import contract.ActivityView;

public final class AfterSalesDetailPresenter extends BasePresenter<ActivityView> {

    private final ApiFacade httpService;
    /**
     * Both flags cover a single permission request: they are reset at its start and updated for
     * each result.
     */
    private boolean allGranted;
    private boolean showRationale;


    @Inject
    public AfterSalesDetailPresenter(
            @NotNull PrefHelper prefHelper,
            @NotNull DbHelper dbHelper,
            @NotNull ApiFacade httpHelper
    ) {
        super();

        this.httpService = httpHelper;

        this.allGranted = true;
    }

    public void requestPermissions(int newAction, @NotNull RxPermissions mRxPermissions) {
        // Resetting first keeps a denial from an earlier request from affecting this one.
        allGranted = true;
        showRationale = false;

        // Below API 23, permissions are granted at install time, so the view is told at once that
        // they are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestEach emits one Permission per name, and each one updates the flags.
            // doOnComplete runs only after all three have arrived, so the dispatch sees the
            // combined outcome.
            io.reactivex.disposables.Disposable subscription =
                    mRxPermissions.requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnComplete(() -> dispatchPermissionResult(this, newAction))
                            .subscribe(it -> updatePermissionState(this, it));

            addSubscription(subscription);
        } else {
            ActivityView view = getView();
            if (view != null) {
                view.onPermissionGranted(newAction);
            }
        }
    }

    public void loadAfterSales(@NotNull HashMap<String, Object> map) {
        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.submitAfterSales(map), 0L));

        // Wraps the request so a loading indicator shows while it runs, using the helper's default
        // options.
        Flowable invoke2 = BasePresenter.showLoading$default(this, invoke, null, null, false, 7, null);

        org.reactivestreams.Subscriber subscription =
                invoke2
                        .subscribeWith(new ErrorObserver<Object>(this.getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable Object data) {
                                // The view is looked up when the result arrives, not when the
                                // request starts, so a screen that has since detached is skipped.
                                ActivityView view = AfterSalesDetailPresenter.viewOf(AfterSalesDetailPresenter.this);
                                if (view != null) {
                                    view.onAfterSalesSubmitted();
                                }
                            }
                        });

        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public void uploadImage(@NotNull String imagePath) {
        File file = new File(imagePath);

        // 创建 RequestBody
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
        );

        // 创建 MultipartBody.Part
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file",
                file.getName(), // 文件名
                requestFile // 文件内容
        );

        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.uploadImage(filePart), 0L));

        Flowable invoke2 = showLoading(invoke, "", false, false);

        org.reactivestreams.Subscriber subscription = invoke2
                .subscribeWith(new ErrorObserver<String>(this.getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable String data) {
                        ActivityView view = AfterSalesDetailPresenter.viewOf(AfterSalesDetailPresenter.this);
                        if (view != null) {
                            // The local path is passed back with the server's reply, so the view
                            // can tell which picked image this upload belongs to.
                            view.onImageUploaded(data, imagePath);
                        }
                    }
                });

        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public void loadOrderInfo(@Nullable String orderId) {
        // A null order id is sent as an empty string.
        final String id=orderId!=null?orderId:"";

        // Unlike the other two requests, this one shows no loading indicator.
        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.getOrderInfo(id), 0L));
        org.reactivestreams.Subscriber subscription = invoke
                .subscribeWith(new ErrorObserver<Order>(this.getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable Order data) {
                        ActivityView view = AfterSalesDetailPresenter.viewOf(AfterSalesDetailPresenter.this);
                        if (view != null) {
                            view.onOrderInfoLoaded(data);
                        }
                    }
                });

        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * Lets the anonymous observers reach the current view through the enclosing presenter.
     */
    public static final ActivityView viewOf(AfterSalesDetailPresenter p) { return p.getView(); }

    /**
     * Runs once per request, after every result is in. If every permission was granted, the view
     * receives onPermissionGranted with the caller's action code. Otherwise it receives
     * onPermissionDenied with whether any permission asked for a rationale.
     */
    private static void dispatchPermissionResult(AfterSalesDetailPresenter p, int newAction) {
        if (p.allGranted) {
            ActivityView activityView = p.getView();
            if (activityView != null) {
                activityView.onPermissionGranted(newAction);
            }
        } else {
            ActivityView activityView2 = p.getView();
            if (activityView2 != null) {
                activityView2.onPermissionDenied(p.showRationale);
            }
        }
    }

    private static void updatePermissionState(AfterSalesDetailPresenter p, Permission it) {
        // A result with granted false clears allGranted, and one asking for a rationale sets showRationale. Neither
        // flag is reset here, so a single such result holds until the next request.
        if (!it.granted) {
            p.allGranted = false;
        }
        if (it.shouldShowRequestPermissionRationale) {
            p.showRationale = true;
        }
    }

}
