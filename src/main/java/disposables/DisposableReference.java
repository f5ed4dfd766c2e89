/*
 * Holds a non-null value; dispose swaps it to null atomically and hands the old value to
 * onDispose, so concurrent calls run it once. isDisposed reports a null value.
 */
package disposables;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {

    DisposableReference(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void onDispose(@NonNull T value);

    @Override
    public final void dispose() {
        // The plain read avoids a write when already disposed.
        if (get() != null) {
            T o = getAndSet(null);
            if (o != null) {
                onDispose(o);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
