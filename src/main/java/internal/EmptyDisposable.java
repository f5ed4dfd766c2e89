package internal;

import disposables.Disposable;

/**
 * The shared Disposable that holds nothing (Disposables.empty()): dispose does nothing and it always
 * reports itself disposed.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
        // nothing to release
    }

    @Override
    public boolean isDisposed() {
        // Always true, so a check of isDisposed treats it as already released.
        return true;
    }
}
