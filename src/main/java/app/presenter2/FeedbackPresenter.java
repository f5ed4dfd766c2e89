/*
 * Backs the feedback screen with three jobs: checking camera and storage permissions, uploading a
 * picked image and submitting the feedback form. requestCameraPermission resets two flags, and
 * handlePermissionResult folds each per-permission result into them. handlePermissionGranted reads
 * the flags once the request stream completes. uploadImage hands the view the server's string
 * together with the original path, and feedback2 sends the form map and reports onFeedbackSuccess.
 * Both network calls use the delayOnMainThread, handleResult, showLoading and ErrorObserver chain
 * and register their Disposable with addSubscription.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponse;
import android.os.Build;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.Permission;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.contract.FeedbackView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackPresenter extends BasePresenter<FeedbackView> {
    @NotNull
    private final ApiFacade httpHelper;
    /**
     * Starts true and can only be cleared by a denied result, so one denial among the three
     * permissions makes the whole request count as denied.
     */
    private boolean allGranted = true;
    /**
     * Once a result sets it, it stays true for the rest of that request; it is reset only when the
     * next request starts.
     */
    private boolean showRationale;

    @Inject
    public FeedbackPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void requestCameraPermission(int requestCode, @NotNull RxPermissions mRxPermissions) {
        // Both flags are fields that outlive a request, so they are reset first; otherwise a
        // denial from an earlier request would carry into this one.
        this.allGranted = true;
        this.showRationale = false;

        // Below API level 23 permissions are granted at install time, so the view is told it has
        // them without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // The helpers are static and take the presenter explicitly, so this local gives the
            // lambdas a reference to it.
            FeedbackPresenter pres = this;
            // each result updates the flags; the outcome is reported once all requests complete
            Disposable du = mRxPermissions.requestEach("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .doOnComplete(
                    () -> handlePermissionGranted(pres, requestCode))
                    .subscribe(
                            result -> handlePermissionResult(pres, result)
                    );
            addSubscription(du);
        } else {
            FeedbackView view = getView();
            if (view != null) {
                view.onPermissionGranted(requestCode);
            }
        }
    }

    /**
     * Runs from doOnComplete, after every result has gone through handlePermissionResult, so the
     * flags are final here. For example, camera granted, read storage denied with a rationale and
     * write storage denied without one leave allGranted false and showRationale true, giving
     * onPermissionDenied(true). The requestCode is passed on only for the granted case.
     */
    private static void handlePermissionGranted(FeedbackPresenter pres, int requestCode) {
        if (pres.allGranted) {
            FeedbackView view = pres.getView();
            if (view != null) {
                view.onPermissionGranted(requestCode);
            }
        } else {
            FeedbackView view = pres.getView();
            if (view != null) {
                view.onPermissionDenied(pres.showRationale);
            }
        }
    }
    /**
     * Only moves the flags away from their reset values and never back, so the order in which
     * results arrive does not change the outcome.
     */
    private static void handlePermissionResult(FeedbackPresenter pres ,Permission perm) {
        if (!perm.granted) {
            pres.allGranted = false;
        }
        // The flag is set when shouldShowRequestPermissionRationale is true, and that value is what
        // onPermissionDenied receives.
        if (perm.shouldShowRequestPermissionRationale) {
            pres.showRationale = true;
        }
    }

    /**
     * Only onNext is overridden, so a failed submission goes to ErrorObserver's handling and
     * onFeedbackSuccess is not called.
     */
    public void feedback2(@NotNull HashMap<String, Object> map) {
        Flowable<HttpResponse<Object>> flowable = httpHelper.submitFeedback(map);
        Flowable<HttpResponse<Object>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Object> flow = RxExtensKt.handleResult(main);


        Flowable<Object> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null,
                false,
                7,
                null
        );

        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Object>(getView(),null,false,6,null){
                    @Override
                    public void onNext(@Nullable Object result) {
                        FeedbackView view = FeedbackPresenter.this.getView();
                        if( view  != null) view.onFeedbackSuccess();
                    }

                }
        );
        addSubscription(disp);
    }

    public void uploadImage(@NotNull final String file) {
        File f = new File(file);
        // The file is read from the given path and sent as a multipart/form-data part named file
        // with the file's own name; for example, /sdcard/a.jpg becomes part file with filename
        // a.jpg.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", f.getName(), fileBody);

        Flowable<HttpResponse<String>> flowable = httpHelper.uploadImage(filePart);
        Flowable<HttpResponse<String>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<String> flow = RxExtensKt.handleResult(main);
        // Unlike the other calls in this file, this one calls showLoading directly with explicit
        // arguments instead of the defaults variant.
        Flowable<String> loading = showLoading(
                flow,
                "", Boolean.FALSE ,false
        );

        Disposable disp = (Disposable) loading.subscribeWith(new ErrorObserver<String>(getView(),null,false,6,null) {
            @Override
            public void onNext(@Nullable String result) {
                FeedbackView view = FeedbackPresenter.this.getView();
                // The original path goes back with the result so the view can tell which picked
                // image the returned string belongs to.
                if(view != null)  view.onImageUploaded(result, file);
            }
        });
        addSubscription(disp);
    }

}
