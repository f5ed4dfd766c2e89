/*
 * Serves a UserView: fetches a sign card image string and the user's info, posts a sign log, and
 * requests storage permissions. Network calls go through ApiFacade, each resulting subscription is
 * registered with addSubscription, and results reach the view only while getView() is non-null.
 * The permissionGranted flag is shared by the permission callbacks: it is reset before each
 * request, cleared by any denial, and read once the request stream completes.
 */
package app.presenter;

import android.os.Build;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.UserView;

import com.belriza.intl.model.bean.UserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import db.DbHelper;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import com.tbruyelle.rxpermissions2.Permission;

import pref.PrefHelper;

import org.reactivestreams.Subscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CardSignPresenter extends BasePresenter<UserView> {
    @NotNull
    private final ApiFacade httpHelper;
    /**
     * True unless a permission from the latest request was denied; starts true.
     */
    private boolean permissionGranted;

    @Inject
    public CardSignPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
        this.permissionGranted = true;
    }

    public static final UserView getViewOf(CardSignPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Runs after every per-permission result has been delivered, so the flag reflects both
     * permissions; onAuthError is called only when none was denied, and nothing reaches the view
     * otherwise.
     */
    private static final void onPermissionComplete(CardSignPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.permissionGranted) {
            UserView view = presenter.getView();
            if (view != null) {
                view.onAuthError();
            }
        }
    }

    private static final void onPermissionResult(CardSignPresenter presenter, Permission bean) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Only denials change the flag, so one denied and one granted permission still leave it
        // false.
        if (!bean.granted) {
            presenter.permissionGranted = false;
        }
    }

    public void loadSignCardImage() {
        Flowable<String> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.getSignCardImage(), 0L));
        UserView view = getView();
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<String>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable String bean) {
                // The view is looked up again when the response arrives and skipped if it is null
                // at that point.
                UserView view = getViewOf(CardSignPresenter.this);
                if (view != null) {
                    view.showToken(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun signCardImg…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    public void loadUserInfo() {
        Flowable<UserBean> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.fetchUserInfo(), 0L));
        UserView view = getView();
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<UserBean>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable UserBean bean) {
                UserView view = getViewOf(CardSignPresenter.this);
                if (view != null) {
                    view.showUserInfo(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun appUserInfo…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    public void requestStoragePermission(@NotNull RxPermissions mRxPermissions) {
        Intrinsics.checkNotNullParameter(mRxPermissions, "mRxPermissions");
        // Reset first so a denial from an earlier request does not carry into this one.
        this.permissionGranted = true;
        // Runtime permissions exist only from API 23; on older systems both permissions are
        // treated as held and onAuthError is called at once.
        if (Build.VERSION.SDK_INT >= 23) {
            CardSignPresenter presenter = this;
            // requestEach emits one Permission per name, here two, before completing.
            Disposable disposable = mRxPermissions
                    .requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .doOnComplete(() -> onPermissionComplete(presenter))
                    .subscribe(result -> onPermissionResult(presenter, result));
            Intrinsics.checkNotNullExpressionValue(disposable, "mRxPermissions.requestEa…          }\n            }");
            addSubscription(disposable);
        } else {
            UserView view = getView();
            if (view != null) {
                view.onAuthError();
            }
        }
    }

    public void signLog(@NotNull String salerId) {
        Intrinsics.checkNotNullParameter(salerId, "salerId");
        Map<String, Object> map = new HashMap<>();
        map.put("salerId", salerId);
        // Type 1 marks this call; HomePresenter.signLog sends the same request with type 2.
        map.put("type", 1);
        Flowable<?> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.listSignLogs(map), 0L));
        UserView view = getView();
        // SignLogObserver ignores the response, so only the failure handling from ErrorObserver
        // has an effect.
        Subscriber subscription = flowable.subscribeWith(new SignLogObserver(view));
        Intrinsics.checkNotNullExpressionValue(subscription, "httpHelper.signLog(map).…     }\n                })");
        addSubscription((Disposable) subscription);
    }
}
