/*
 * Presenter that asks the API for the apply-in check and pushes the result to its ApplyStatusView.
 * loadApplyStatus builds the request chain, subscribes with an ErrorObserver bound to the current
 * view and hands the subscription to the base presenter.
 */
package ui.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.ApplyInCheck;

import contract.ApplyStatusView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyStatusPresenter extends BasePresenter<ApplyStatusView> {

    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public ApplyStatusPresenter(@NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
    }

    /**
     * Returns the attached view or null. The observer calls it when the result is emitted instead
     * of keeping the view from subscription time.
     */
    public static final ApplyStatusView viewOrNull(ApplyStatusPresenter applyStatusPresenter) {
        return applyStatusPresenter.getView();
    }

    public void loadApplyStatus() {
        Subscriber subscription = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(
                        this.httpHelper.checkApplyIn(),
                        0L)
        ).subscribeWith(new ErrorObserver<ApplyInCheck>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable ApplyInCheck callback) {
                // A view that is detached before the response arrives receives nothing.
                ApplyStatusView view = viewOrNull(ApplyStatusPresenter.this);
                if (view != null) {
                    view.showApplyStatus(callback);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun getApplySta…       })\n        )\n    }");
        // Registering with addSubscription leaves the subscription's lifetime to BasePresenter.
        this.addSubscription((Disposable) subscription);
    }
}
