/*
 * Provides a do-nothing image transformation: one shared instance, cast to any type parameter,
 * hands each resource back as given and adds nothing to the disk cache key.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import image.transform.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {

    /**
     * A single instance serves every T, since no method reads or builds a T.
     */
    private static final Transformation<?> EMPTY_INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() {}

    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) EMPTY_INSTANCE;
    }

    // Returns the resource unchanged
    @Override
    @NonNull
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
