package internal;

import disposables.Disposable;

/**
 * Holds Disposables: add, remove without disposing, and delete (remove and dispose). Implemented by
 * disposables.CompositeDisposable.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    /**
     * Unlike remove, this also disposes d once it is taken out.
     */
    boolean delete(Disposable d);
}
