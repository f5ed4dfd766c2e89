/*
 * Drives the register and password-reset screens through an OrderActionListener view. Each public
 * method builds a parameter map, calls one ApiFacade request, wraps it with the RxExtensKt helpers
 * and showLoading$default, subscribes an ErrorObserver and passes the Disposable to
 * addSubscription. register and resetPassword both end in saveUserInfo, which stores the returned
 * token, user id and name in UserSession and refreshes the view. The two mail-code requests share
 * a single countdown Disposable: success starts or restarts it through startCountdown, and failure
 * clears the view and stops it.
 */
package auth;

import com.belriza.intl.model.http.response.HttpResponse;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.UserSession;
import app.listener.OrderActionListener;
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

public final class RegisterPresenter extends BasePresenter<OrderActionListener> {
    @NotNull
    private final ApiFacade httpHelper;
    /**
     * The timer counts from this value down to 0, so the view receives "60s" first and "0s" last,
     * 61 labels in all.
     */
    private final long countdownSeconds = 60L;

    // Ticks once per second after a mail code was sent
    @Nullable
    private Disposable countdown;

    @Inject
    public RegisterPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Sends full name, email, password and captcha together. A successful result is treated like a
     * login and passed to saveUserInfo.
     */
    public void register(@NotNull String fullName, @NotNull String email, @NotNull String password, @NotNull String captcha) {
        Map<String, Object> params = new HashMap<>();
        params.put("fullName", fullName);
        params.put("email", email);
        params.put("password", password);
        params.put("captcha", captcha);
        Flowable<HttpResponse<UserInfoBean>> request = httpHelper.registerUser(params);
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
     * The reset result goes through saveUserInfo exactly as a registration does, so whatever token
     * and user the server returns replace the session values.
     */
    public void resetPassword(@NotNull String email, @NotNull String password, @NotNull String captcha) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("captcha", captcha);
        Flowable<HttpResponse<UserInfoBean>> request = httpHelper.resetPassword(params);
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
     * Asks for a password-reset mail; the countdown starts only when the request emits a result,
     * not when this method is called.
     */
    public void sendForgotPasswordCode(@NotNull String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        Flowable<HttpResponse<Object>> request = httpHelper.sendForgotPasswordMail(params);
        Disposable d = (Disposable)
                BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0)), null, null, false, 7, null)
                        .subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable Object t) {
                                startCountdown();
                            }

                            // Clears the view and stops any countdown left from an earlier
                            // successful send. The field is not nulled here, which startCountdown
                            // tolerates because it disposes whatever it finds.
                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                OrderActionListener v = RegisterPresenter.this.getView();
                                if (v != null) v.onClear();
                                if (countdown != null) countdown.dispose();
                            }
                        });
        addSubscription(d);
    }

    /**
     * Same flow as sendForgotPasswordCode but for the registration mail. Both methods use the one
     * countdown field, so a send from either screen restarts it.
     */
    public void sendRegisterCode(@NotNull String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        Flowable<HttpResponse<Object>> request = httpHelper.sendRegisterMail(params);
        Disposable d = (Disposable)
                BasePresenter.showLoading$default(this, RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0)), null, null, false, 7, null)
                        .subscribeWith(new ErrorObserver<Object>(getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable Object t) {
                                startCountdown();
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                OrderActionListener v = RegisterPresenter.this.getView();
                                if (v != null) v.onClear();
                                if (countdown != null) countdown.dispose();
                            }
                        });
        addSubscription(d);
    }

    /**
     * Shared by register and resetPassword. A null bean stores a null token, id and name, and
     * onRefresh is still called on the view.
     */
    private final void saveUserInfo(UserInfoBean bean) {
        UserSession.INSTANCE.setToken(bean == null ? null : bean.getToken());
        UserBean mobileUser = bean == null ? null : bean.getMobileUser();
        // String.valueOf turns an id of 42 into "42"; with no mobile user the id stays null.
        String userId = mobileUser != null
                ? String.valueOf(mobileUser.getId())
                : null;
        UserSession.INSTANCE.setUserId(userId);
        // isLoggedIn() also needs the name, else MainActivity opens the login screen again.
        UserSession.INSTANCE.setUserName(mobileUser == null ? null : mobileUser.getFullName());
        OrderActionListener v = getView();
        if (v != null) v.onRefresh();
    }

    /**
     * Disposing the old timer before creating a new one means repeated sends restart at 60 instead
     * of running two timers at once.
     */
    private final void startCountdown() {
        if (countdown != null) {
            if (countdown != null) {
                countdown.dispose();
            }
            countdown = null;
        }
        // interval starts at 0 with no delay and adds 1 each second, so the mapping gives 60, 59
        // and so on, reaching 0 after 60 seconds.
        Flowable<Long> flowable =
                Flowable.interval(0, 1, TimeUnit.SECONDS)
                        .map(it -> countdownSeconds - it);
        countdown =
                RxExtensKt.delayOnMainThread(flowable, 0)
                        .subscribe(it -> {
                            OrderActionListener v = getView();
                            if (v != null) v.onItemSelected(it + "s");
                            // The zero tick clears the view and disposes the timer from inside its
                            // own consumer, so no further labels follow it.
                            if (it != null && it == 0) {
                                OrderActionListener v2 = getView();
                                if (v2 != null) v2.onClear();
                                if (countdown != null) {
                                    countdown.dispose();
                                }
                            }
                        });
        // The countdown is registered with the presenter alongside the request subscriptions.
        addSubscription(countdown);
    }
}
