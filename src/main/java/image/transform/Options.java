/*
 * Map from Option to value that serves as a cache key. set stores values, get falls back to the
 * option's default, and updateDiskCacheKey lets each stored option write its value into a digest
 * through its own updater. Equality and hash code come from the map contents.
 */
package image.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    /**
     * Keys match by Option key string. Setting a second Option with the same key therefore
     * replaces the first entry.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings("unchecked")
    private static <T> void updateOption(@NonNull Option<T> option, @NonNull Object value,
                                         @NonNull MessageDigest messageDigest) {
        option.updateDigest((T) value, messageDigest);
    }

    /**
     * 将此 {@link Options} 实例中的数据更新到传入的 {@link MessageDigest} 中。
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only entries set explicitly reach the digest. An option left at its default adds nothing
        // here.
        for (int i = 0; i < values.size(); i++) {
            updateOption(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    /**
     * 复制给定的 {@link Options} 到这个 {@link Options} 中。
     */
    public void putAll(@NonNull Options other) {
        // The cast selects SimpleArrayMap's putAll. Entries from other replace any entries here
        // that have the same key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
