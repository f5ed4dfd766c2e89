/*
 * Runs the profile screen's requests through ApiFacade. Each request is wrapped by handleResult
 * and delayOnMainThread, and kept with addSubscription. loadUserInfo stores the fetched user in
 * UserSession, then hands it to the view. updateUserInfo sends the changed fields, adds the stored
 * area code when the caller gave none, and on success calls loadUserInfo. uploadAvatar posts a
 * local file and gives the view the returned URL with the path. setAreaCode has to be called
 * before updateUserInfo for the code to be added.
 */
package app.presenter2;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.UserInfoView;

import com.belriza.intl.model.bean.UserBean;

import db.DbHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

/**
 * The profile editor: loads the user, saves changed fields (with the user's area code) and
 * uploads a new avatar picture.
 */
public final class UserInfoPresenter extends BasePresenter<UserInfoView> {
    @NotNull
    private final ApiFacade httpHelper;
    @NotNull
    private String areaCode = "";

    @Inject
    public UserInfoPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void setAreaCode(@NotNull String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The fetched user is kept in the session before it is shown.
     */
    public void loadUserInfo() {
        Flowable<UserBean> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.fetchUserInfo(), 0L));
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<UserBean>(getView(), null, false) {
            @Override
            public void onNext(@Nullable UserBean result) {
                // The session is updated even when the view is gone, so the stored user stays
                // current.
                UserSession.INSTANCE.saveUser(result);
                UserInfoView view = UserInfoPresenter.this.getView();
                if (view != null) {
                    view.onUserLoaded(result);
                }
            }
        });
        addSubscription(disposable);
    }

    /**
     * Saves the given fields; the user is then loaded again so the session holds the change.
     */
    public void updateUserInfo(@NotNull Map<String, Object> updates) {
        // The map is copied so the added key does not change the caller's map.
        HashMap<String, Object> map = new HashMap<>(updates);
        // A caller's own areaCode wins. For example, updates {nickName} with a stored code of "44"
        // sends {nickName, areaCode "44"}, while an empty stored code adds nothing.
        if (!map.containsKey("areaCode") && !areaCode.isEmpty()) {
            map.put("areaCode", areaCode);
        }
        Flowable<Object> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.updateUserInfo(map), 0L));
        // Unlike loadUserInfo, this request runs through showLoading.
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object result) {
                        // Reloading, instead of patching the session locally, keeps UserSession
                        // matching what the server stored.
                        loadUserInfo();
                    }
                });
        addSubscription(disposable);
    }

    public void uploadAvatar(@NotNull String path) {
        File file = new File(path);
        // The picture is sent whole as the multipart part "file", as the other uploads do.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Flowable<String> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.uploadImage(part), 0L));
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<String>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable String url) {
                        UserInfoView view = UserInfoPresenter.this.getView();
                        // A null URL from the server produces no view call.
                        if (view != null && url != null) {
                            view.onAvatarUploaded(path, url);
                        }
                    }
                });
        addSubscription(disposable);
    }
}
