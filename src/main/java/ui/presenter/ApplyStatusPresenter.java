package ui.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.ApplyInCheck;

import contract.ApplyStatusView;

import disposables.Disposable;

import javax.inject.Inject;

import observers.Subscription;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import internal.Preconditions;

/**
 * Loads the apply status with the same checkApplyIn call that MerchantApplyPresenter uses, for a
 * view that only shows that status.
 */
public final class ApplyStatusPresenter extends BasePresenter<ApplyStatusView> {

    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public ApplyStatusPresenter(@NotNull ApiFacade httpHelper) {
        super();
        Preconditions.checkNotNullParameter(httpHelper, "httpHelper");
        this.httpHelper = httpHelper;
    }

    public static final ApplyStatusView viewOrNull(ApplyStatusPresenter applyStatusPresenter) {
        return applyStatusPresenter.getView();
    }

    /**
     * The result may be null. It reaches the view only while one is attached; otherwise it is
     * dropped.
     */
    public void loadApplyStatus() {
        Subscription subscription = RxExtensKt.handleResult(
                RxExtensKt.withDelay$default(
                        this.httpHelper.checkApplyIn(),
                        0L, 1, null)
        ).M(new ErrorObserver<ApplyInCheck>(getView(), null, false, 6, null) {
            @Override
            public void onNext(@Nullable ApplyInCheck callback) {
                ApplyStatusView view = viewOrNull(ApplyStatusPresenter.this);
                if (view != null) {
                    view.showApplyStatus(callback);
                }
            }
        });
        Preconditions.checkNotNullExpressionValue(subscription, "override fun getApplySta…       })\n        )\n    }");
        this.addSubscription((Disposable) subscription);
    }
}
