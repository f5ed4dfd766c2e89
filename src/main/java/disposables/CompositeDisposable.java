/*
 * Holds a set of Disposable items that are disposed together, with every change made under this
 * instance's monitor. Each method reads the volatile disposed flag before locking and again after,
 * so an already-disposed container skips the lock. Once dispose has run, add disposes each new
 * item at once and returns false. clear empties the set but leaves the container usable.
 * disposeAll disposes the detached set after the lock is released.
 */
package disposables;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.util.OpenHashSet;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.functions.ObjectHelper;

import internal.DisposableContainer;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add and swapped to null by clear or dispose; read and written only
     * under the monitor.
     */
    OpenHashSet<Disposable> resources;

    volatile boolean disposed;
    
    @Override
    public boolean remove(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = resources;
            if (set != null && set.remove(d)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean add(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }

        // Reached only after dispose, so an item offered too late is still released.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(@NonNull Disposable d) {
        // Unlike remove, a found item is also disposed; an item not present is left untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = resources;
            // Detaching the set under the lock and disposing it after release keeps item dispose
            // calls from running while the monitor is held.
            resources = null;
        }

        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // keys() may contain null slots; the instanceof test skips them.
        Object [] array = set.keys();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; others are collected so every remaining
                    // item is still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown unchecked on its own; two or more are bundled into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = resources;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
