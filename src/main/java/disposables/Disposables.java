/*
 * Static factories: empty() returns one shared EmptyDisposable instance, and create() rejects a
 * null Runnable before wrapping it in a RunnableDisposable.
 */
package disposables;

import io.reactivex.annotations.NonNull;

import io.reactivex.internal.functions.ObjectHelper;

import internal.EmptyDisposable;

public final class Disposables {

    @NonNull
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    @NonNull
    public static Disposable create(@NonNull Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
