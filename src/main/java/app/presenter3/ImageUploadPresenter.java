/*
 * Backs an image upload screen: it requests camera and storage permissions, then uploads a file
 * and reports the outcome to the attached view. requestPermission resets two flags. Each
 * per-permission result can clear allGranted or set rationaleNeeded, and when the request stream
 * completes the view hears either granted or denied. uploadImage sends the file at a path as a
 * multipart part and passes the returned URL, with the original path, to the view. Every view call
 * is skipped when no view is attached, and each subscription is handed to addSubscription.
 */
package app.presenter3;

import android.Manifest;
import android.os.Build;

import app.api.ApiFacade;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.screen.ImageUploadView;
import app.common.ErrorObserver;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUploadPresenter extends BasePresenter<ImageUploadView> {

    private final ApiFacade httpHelper;
    /**
     * True only while no result in the current request has been denied; it is reset at the start
     * of each request.
     */
    private boolean allGranted;
    /**
     * Set when any result asks for a rationale; passed on to onPermissionDenied.
     */
    private boolean rationaleNeeded;

    @Inject
    public ImageUploadPresenter(@NotNull final PrefHelper prefHelper, @NotNull final DbHelper dbHelper,
                                @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
        this.allGranted = true;
    }

    public void requestPermission(final int requestCode, @NotNull RxPermissions mRxPermissions) {
        // The reset keeps flags from an earlier request from leaking into this one.
        allGranted = true;
        rationaleNeeded = false;
        // Runtime permissions start at API 23. Below that, the view is told the permissions are
        // granted at once, with nothing asked.
        if (Build.VERSION.SDK_INT >= 23) {
            // Each result updates the flags; the view is told once all requests are done
            io.reactivex.disposables.Disposable subscription = mRxPermissions
                    .requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnComplete(() -> notifyPermissionResult(this, requestCode))
                    .subscribe(result -> onPermissionResult(ImageUploadPresenter.this, result));
            addSubscription(subscription);
        } else {
            ImageUploadView viewOrNull = getView();
            if (viewOrNull != null) viewOrNull.onPermissionGranted(requestCode);
        }
    }

    /**
     * Any result with granted false marks the whole request as not granted; any result asking for a
     * rationale sets rationaleNeeded.
     */
    private static final void onPermissionResult(ImageUploadPresenter holder, com.tbruyelle.rxpermissions2.Permission result) {
        if (!result.granted) {
            holder.allGranted = false;
        }
        if (result.shouldShowRequestPermissionRationale) {
            holder.rationaleNeeded = true;
        }
    }

    /**
     * Example: camera granted, storage denied with rationale requested. Then allGranted is false
     * and rationaleNeeded is true, so the view gets onPermissionDenied(true) and no request code.
     */
    private static final void notifyPermissionResult(ImageUploadPresenter holder, int requestCode) {
        if (holder.allGranted) {
            ImageUploadView viewOrNull = holder.getView();
            if (viewOrNull != null) {
                viewOrNull.onPermissionGranted(requestCode);
            }
        } else {
            ImageUploadView viewOrNull = holder.getView();
            if (viewOrNull != null) {
                viewOrNull.onPermissionDenied(holder.rationaleNeeded);
            }
        }
    }

    /**
     * Lets the anonymous observers read the view when a result arrives, not the view captured at
     * subscribe time.
     */
    public final static ImageUploadView getViewOrNull(ImageUploadPresenter holder) {
        return holder.getView();
    }

    public void uploadImage(@NotNull final String path) {
        File file = new File(path);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and carries the local file name, with the body typed
        // multipart/form-data.
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.uploadImage(filePart), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        flowable = showLoading(flowable, "", false, false);
        // The view given to ErrorObserver is read now, while onNext looks the view up again, so a
        // view detached meanwhile gets no result.
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable String url) {
                ImageUploadView viewOrNull = getViewOrNull(ImageUploadPresenter.this);
                if (viewOrNull != null) {
                    // The local path goes back with the URL so the view can tell which picked file
                    // the URL belongs to.
                    viewOrNull.onImageUploaded(url, path);
                }
            }
        });

        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }
}
