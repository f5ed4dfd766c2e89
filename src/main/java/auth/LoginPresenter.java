/*
 * Drives a login screen through an ActionListener view. Each public method builds a parameter map,
 * calls the matching ApiFacade request, wraps it with the RxExtensKt helpers and
 * showLoading$default, subscribes an ErrorObserver and passes the Disposable to addSubscription.
 * Both login paths end in saveUserInfo, which fills UserSession and asks the view to refresh. A
 * successful code request starts a per-second countdown, and the countdown Disposable is the state
 * shared by sendVerifyCode, its error path and startCountdown.
 */
package auth;

import com.belriza.intl.model.http.response.HttpResponse;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import app.listener.ActionListener;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.UserInfoBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPresenter extends BasePresenter<ActionListener> {
    @NotNull
    private final ApiFacade httpHelper;
    /**
     * The timer counts from this value down to 0, so the view sees 61 labels, "60s" through "0s".
     */
    private final long countdownSeconds = 60L;

    // Ticks once per second after a verification code was sent
    @Nullable
    private Disposable countdown;

    @Inject
    public LoginPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Password login: a successful result goes only to saveUserInfo, and failures are left to
     * ErrorObserver.
     */
    public void login(@NotNull String email, @NotNull String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("terminalType", 2);
        Flowable<HttpResponse<UserInfoBean>> request = httpHelper.login(params);
        Disposable d = (Disposable)
                BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0)), null, null, false, 7, null)
                        .subscribeWith(new ErrorObserver<UserInfoBean>(getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable UserInfoBean t) {
                                saveUserInfo(t);
                            }
                        });
        addSubscription(d);
    }

    /**
     * Asks the server to send a code to the mobile number; the countdown starts only when the
     * request emits a result, not when this method is called.
     */
    public void sendVerifyCode(@NotNull String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Flowable<HttpResponse<Object>> request = httpHelper.sendVerifyCode(params);
        Disposable d = (Disposable)
                BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0)), null, null, false, 7, null)
                        .subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable Object t) {
                                startCountdown();
                            }

                            // On failure the view is cleared and any countdown still running from
                            // an earlier successful send is stopped, so no stale timer stays on
                            // screen.
                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                ActionListener v = LoginPresenter.this.getView();
                                if (v != null) v.onClear();
                                if (countdown != null) countdown.dispose();
                            }
                        });
        addSubscription(d);
    }

    /**
     * Code login: verCode may be null and is still put into the map under "verCode".
     */
    public void loginWithVerCode(@NotNull String mobile, @Nullable String verCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verCode", verCode);
        params.put("terminalType", 0);
        params.put("pushId", "");
        Flowable<HttpResponse<UserInfoBean>> request = httpHelper.loginWithVerifyCode(params);
        Disposable d = (Disposable)
                BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0)), null, null, false, 7, null)
                        .subscribeWith(new ErrorObserver<UserInfoBean>(getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable UserInfoBean t) {
                                saveUserInfo(t);
                            }
                        });
        addSubscription(d);
    }

    /**
     * Shared by both login paths. A null bean stores a null token, id and name, and the view is
     * still told to refresh.
     */
    private final void saveUserInfo(UserInfoBean bean) {
        UserSession.INSTANCE.setToken(bean == null ? null : bean.getToken());
        UserBean mobileUser = bean == null ? null : bean.getMobileUser();
        // The id is turned into text with String.valueOf, so an id of 42 is stored as "42".
        String userId = mobileUser != null
                ? String.valueOf(mobileUser.getId())
                : null;
        UserSession.INSTANCE.setUserId(userId);
        // isLoggedIn() also needs the name, else MainActivity opens the login screen again.
        UserSession.INSTANCE.setUserName(mobileUser == null ? null : mobileUser.getFullName());
        ActionListener v = getView();
        if (v != null) v.onRefresh();
    }

    /**
     * Disposing the previous timer first means a second send restarts from 60 instead of leaving
     * two timers writing to the view.
     */
    private final void startCountdown() {
        if (countdown != null) {
            if (countdown != null) {
                countdown.dispose();
            }
            countdown = null;
        }
        // interval emits 0, 1, 2 and so on with no initial delay, so the mapping yields 60 at
        // once, 59 a second later and 0 after 60 seconds.
        Flowable<Long> flowable =
                Flowable.interval(0, 1, TimeUnit.SECONDS)
                        .map(it -> countdownSeconds - it);
        countdown =
                RxExtensKt.delayOnMainThread(flowable, 0)
                        .subscribe(it -> {
                            ActionListener v = getView();
                            if (v != null) v.onItemSelected(it + "s");
                            // At 0 the view is cleared and the timer disposes itself, so the tick
                            // that reaches 0 is the last one.
                            if (it != null && it == 0) {
                                ActionListener v2 = getView();
                                if (v2 != null) v2.onClear();
                                if (countdown != null) {
                                    countdown.dispose();
                                }
                            }
                        });
        // Registered with the presenter in the same way as the request subscriptions.
        addSubscription(countdown);
    }
}
