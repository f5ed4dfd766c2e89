/*
 * Presenter behind a merchant-application screen. It requests camera and storage permissions and
 * runs the screen's network calls: company info, apply-in check, mark lists, audit and apply
 * submissions, and image upload. Each network method calls ApiFacade, passes the stream through
 * delayOnMainThread and handleResult, sometimes wraps it in the loading helper, subscribes with an
 * ErrorObserver and registers the subscription with addSubscription. The two permission flags are
 * shared: requestPermissions resets them, onPermissionEvent updates them per permission, and
 * dispatchPermission reads them once the request completes.
 */
package ui.presenter;

import android.os.Build;
import android.util.Log;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.MarkBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.MerchantApplyView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import com.tbruyelle.rxpermissions2.Permission;

public final class MerchantApplyPresenter extends BasePresenter<MerchantApplyView> {

    /**
     * If the user doesn't have to grant a permission or has already granted it
     */
    private boolean permissionGranted;

    /**
     * Whether the rationale should be shown for a requested permission
     */
    private boolean rationaleShown;

    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public MerchantApplyPresenter(@NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
        // Starts in the granted state. requestPermissions resets the flag the same way before each
        // request.
        this.permissionGranted = true;
    }

    /**
     * Observers fetch the view through this when the result is emitted. A response that arrives
     * after the view is gone is therefore dropped by the null checks.
     */
    public static final MerchantApplyView viewOrNull(MerchantApplyPresenter merchantApplyPresenter) {
        return merchantApplyPresenter.getView();
    }


    /**
     * Runs once all permission results are in. If no permission was denied, the view's
     * showPermissionError receives the request code. Otherwise setPermissionGranted receives
     * whether any permission asked for a rationale. Example: CAMERA granted, READ_EXTERNAL_STORAGE
     * denied with a rationale and WRITE_EXTERNAL_STORAGE denied without one leave
     * permissionGranted false and rationaleShown true, so setPermissionGranted(true) is called.
     */
    private static final void dispatchPermission(MerchantApplyPresenter merchantApplyPresenter, int i) {
        Intrinsics.checkNotNullParameter(merchantApplyPresenter, "this$0");
        if (merchantApplyPresenter.permissionGranted) {
            MerchantApplyView view = merchantApplyPresenter.getView();
            if (view != null) {
                view.showPermissionError(i);
            }
        } else {
            MerchantApplyView view = merchantApplyPresenter.getView();
            if (view != null) {
                view.setPermissionGranted(merchantApplyPresenter.rationaleShown);
            }
        }
    }

    /**
     * Called once per permission result. During a request both flags move only one way. A single
     * denial clears permissionGranted and a single rationale request sets rationaleShown, and
     * later results cannot undo either change.
     */
    private static final void onPermissionEvent(MerchantApplyPresenter merchantApplyPresenter, Permission permissionResult) {
        Intrinsics.checkNotNullParameter(merchantApplyPresenter, "this$0");
        if (!permissionResult.granted) {
            merchantApplyPresenter.permissionGranted = false;
        }
        if (permissionResult.shouldShowRequestPermissionRationale) {
            merchantApplyPresenter.rationaleShown = true;
        }
    }

    public void requestPermissions(int requestCode, @NotNull RxPermissions rxPermissions) {
        Intrinsics.checkNotNullParameter(rxPermissions, "mRxPermissions");
        // Resetting both flags first keeps the outcome of an earlier request out of this one.
        this.permissionGranted = true;
        this.rationaleShown = false;
        // Runtime permission requests exist from API 23. On older versions the permissions come
        // with the install, so the same view call as the all-granted path is made directly.
        if (Build.VERSION.SDK_INT >= 23) {
            MerchantApplyPresenter $this$with = this;
            // requestEach emits one Permission for each requested name, and doOnComplete fires
            // after all of them, so dispatchPermission sees the final flag values. requestCode
            // passes through unchanged so the view can tell requests apart.
            Disposable disposable = rxPermissions.requestEach("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").doOnComplete(() -> {
                dispatchPermission($this$with, requestCode);
            }).subscribe(permission -> {
                onPermissionEvent($this$with, permission);
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "mRxPermissions.requestEa…          }\n            }");
            $this$with.addSubscription(disposable);
            return;
        }
        MerchantApplyView mApplyView = getView();
        if (mApplyView != null) {
            mApplyView.showPermissionError(requestCode);
        }
    }

    /**
     * Hands the company info result, which may be null, to the view's removeFromCart.
     */
    public void loadCompanyInfo() {
        Subscriber subscription = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(
                        this.httpHelper.getCompanyInfo(),
                        0L))
                .subscribeWith(new ErrorObserver<CompanyInfoBean>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable CompanyInfoBean callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            view.removeFromCart(callback);
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun companyInfo…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }

    /**
     * Same flow as loadCompanyInfo, but it delivers the apply-in check result to showApplyInCheck.
     */
    public void loadApplyInCheck() {
        Subscriber subscription = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(
                        this.httpHelper.checkApplyIn(),
                        0L))
                .subscribeWith(new ErrorObserver<ApplyInCheck>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable ApplyInCheck callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            view.showApplyInCheck(callback);
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun\n           …       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }

    /**
     * The observer captures the requested mark and hands it back with the list. A view that issues
     * several requests can then tell which mark each list belongs to.
     */
    public void loadMarks(@NotNull final String mark) {
        Intrinsics.checkNotNullParameter(mark, "mark");
        Subscriber subscription = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(
                        this.httpHelper.getMarkList(mark),
                        0L))
                .subscribeWith(new ErrorObserver<List<MarkBean>>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable List<MarkBean> callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            view.showMarks(callback, mark);
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun selectByMar…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }

    public void submitSalerAudit(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Log.i("9527", Intrinsics.stringPlus("salerAuditApply===", map));
        // Unlike the load methods, the submission is wrapped in the base presenter's showLoading
        // helper with its default arguments. The response body is ignored, and only
        // onSalerAuditApplied signals success.
        Subscriber subscription = BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(this.httpHelper.auditSalerApply(map), 0L)), null, null, false, 7, null)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable Object callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            view.onSalerAuditApplied();
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun selerAuditA…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }

    /**
     * Same flow as submitSalerAudit, but it calls submitApply on the API and ends in
     * onApplySubmitted.
     */
    public void submitApply(@NotNull HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Subscriber subscription = BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(this.httpHelper.submitApply(map), 0L)), null, null, false, 7, null)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable Object callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            view.onApplySubmitted();
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun submitApply…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }

    public void uploadImage(@NotNull final String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "file");
        File file = new File(filePath);
        Log.i("9527", Intrinsics.stringPlus("img_path=", filePath));
        // RequestBody.create with a File reads the file only when the request body is written. A
        // missing or unreadable file therefore fails the request later, not here.
        RequestBody create = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), create);
        ApiFacade apiFacade = this.httpHelper;
        Intrinsics.checkNotNullExpressionValue(part, "filePart");
        // showLoading gets explicit arguments here instead of the defaults the submit methods use.
        Subscriber subscription = showLoading(RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(apiFacade.uploadImage(part), 0L)), "", Boolean.FALSE, false)
                .subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable String callback) {
                        MerchantApplyView view = viewOrNull(MerchantApplyPresenter.this);
                        if (view != null) {
                            // The view gets the server's string result together with the original
                            // local path, so it can match the upload to the chosen image.
                            view.showUploadResult(callback, filePath);
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun upImg(file:…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }
}
