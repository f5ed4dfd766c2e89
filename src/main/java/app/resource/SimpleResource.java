/*
 * Wraps one non-null value as a Glide Resource that reports the value's runtime class, a size of 1
 * and a recycle that does nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(@NonNull T value) {
        // A null value fails here at construction, so get never returns null.
        this.value = Preconditions.checkNotNull(value);
    }

    // Class of the wrapped value
    @Override
    @NonNull
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    // Fixed size of the wrapped value
    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
