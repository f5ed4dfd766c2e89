package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import t2.h_2;

import w2.v_2;

public final class IdentityTransformation<T> implements h_2<T> {

    /**
     * One shared instance serves every T. The unchecked cast in getInstance holds because b never
     * touches T.
     */
    private static final h_2<?> EMPTY_INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() {}

    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) EMPTY_INSTANCE;
    }

    // Returns the resource unchanged
    @Override
    @NonNull
    public v_2<T> b(
            @NonNull Context context, @NonNull v_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so this transformation adds no bytes to any cache key.
     */
    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
