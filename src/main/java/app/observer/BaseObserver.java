package app.observer;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base of the app's stream subscribers: a Flowable subscriber that is also a Disposable, so the
 * result of subscribeWith can be kept with a presenter's subscriptions.
 */
public abstract class BaseObserver<T> extends DisposableSubscriber<T> {
}
