package app.resource;

import androidx.annotation.NonNull;

import q3.f_2;

import w2.v_2;

/**
 * Holds one value for its whole life, and get always returns the instance passed to the
 * constructor.
 */
public class SimpleResource<T> implements v_2<T> {
    protected final T value;

    public SimpleResource(@NonNull T value) {
        this.value = f_2.d(value);
    }

    // Class of the wrapped value
    @Override
    @NonNull
    public Class<T> c() {
        // Unchecked cast: a subclass value yields its runtime class, not the declared class of T.
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    // Fixed size of the wrapped value
    @Override
    public final int b() {
        return 1;
    }

    @Override
    public void a() {
        // Do nothing.
    }
}
