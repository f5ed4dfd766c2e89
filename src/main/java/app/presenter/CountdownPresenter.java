/*
 * When PrefHelper reports a running countdown, shows a login dialog and counts down on screen,
 * then picks a success or progress display based on whether UserSession reports a login. The
 * countdown emits once a second through an Rx interval, and its subscription is registered with
 * addSubscription.
 */
package app.presenter;

import app.api.ApiFacade;
import app.common.UserSession;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.ProgressView;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import pref.PrefHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownPresenter extends BasePresenter<ProgressView> {
    @NotNull
    private final PrefHelper prefHelper;

    @Inject
    public CountdownPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.prefHelper = prefHelper;
    }

    // Emits the remaining seconds, starting at restTime and decreasing once per second.
    private final void startCountdown() {
        // With restTime 3, take(4) keeps ticks 0 to 3, the map turns them into 3, 2, 1, 0, and the
        // first value comes at once because the initial delay is 0.
        final long restTime = 3;
        Flowable<Long> flowable = Flowable.interval(0L, 1L, TimeUnit.SECONDS).take(restTime + 1).map(tick -> toRestTime(restTime, tick));
        Intrinsics.checkNotNullExpressionValue(flowable, "interval(0, 1, TimeUnit.…DS).map { restTime - it }");
        CountdownPresenter presenter = this;
        Disposable disposable = RxExtensKt.delayOnMainThread(flowable, 0L)
                .subscribe(rest -> onTick(presenter, rest));
        Intrinsics.checkNotNullExpressionValue(disposable, "interval(0, 1, TimeUnit.…          }\n            }");
        addSubscription(disposable);
    }

    private static final Long toRestTime(long restTime, Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return restTime - it;
    }

    private static final void onTick(CountdownPresenter presenter, Long rest) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ProgressView view = presenter.getView();
        if (view != null) {
            // The shown text is one more than the remaining value, so the screen reads 4, 3, 2, 1.
            view.showMessage(String.valueOf(rest.longValue() + 1L));
        }
        // At zero the end handler runs, and the interval completes there because it is limited
        // to restTime + 1 ticks.
        if (rest != null && rest.longValue() == 0L) {
            presenter.onCountdownEnd();
        }
    }

    public void checkCountdown() {
        // The flag lives in PrefHelper, where setCountdown writes it.
        if (isCountdownRunning()) {
            ProgressView view = getView();
            if (view != null) {
                view.showLoginDialog();
            }
            // Each call starts a new interval, so calling again while one is running adds a second
            // countdown.
            startCountdown();
            return;
        }
        ProgressView view2 = getView();
        if (view2 != null) {
            view2.hideProgress();
        }
    }

    public boolean isCountdownRunning() {
        return this.prefHelper.isCountdownRunning();
    }

    public void onCountdownEnd() {
        // Runs once per countdown, on the tick whose remaining value is 0, about three seconds
        // after it starts.
        if (UserSession.INSTANCE.isLoggedIn()) {
            ProgressView view = getView();
            if (view != null) {
                view.showSuccess();
            }
        } else {
            ProgressView view2 = getView();
            if (view2 != null) {
                view2.showProgress();
            }
        }
    }

    public void setCountdown(boolean running) {
        this.prefHelper.setCountdown(running);
    }
}
