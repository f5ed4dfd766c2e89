/*
 * Subscribes to PayEvent notifications from the app EventBus once a ProductView is attached.
 * attachView runs the base implementation first and then registerEvents, so each attach adds a new
 * subscription through addSubscription. The observer is built with a null view, and on an error
 * registerEvents runs again, adding a further subscription.
 */
package app.presenter4;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.EventBus;
import data.PayEvent;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.mvp.view.ProductView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventPresenter extends BasePresenter<ProductView> {

    @Inject
    public EventPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
    }

    private void registerEvents() {
        Flowable<PayEvent> flowable = RxExtensKt.delayOnMainThread(EventBus.INSTANCE.getInstance()
                .observeEvents(PayEvent.class));
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<PayEvent>(null, null, false) {
                    @Override
                    public void onNext(@Nullable PayEvent payEvent) {
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // subscribe again after an error
                        EventPresenter.this.registerEvents();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(@NotNull ProductView v) {
        super.attachView(v);
        registerEvents();
    }

}
