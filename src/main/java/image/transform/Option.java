/*
 * Named, typed setting with an optional default value and a hook that writes the option's value
 * into a disk-cache digest. Instances come from the static factories. withoutDefault and
 * withDefault use a no-op updater, so their values add nothing to the digest, while of takes the
 * caller's updater. Identity is the key string alone, because equals and hashCode ignore both the
 * default and the updater.
 */
package image.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {

  /**
   * Shared no-op updater. It ignores every argument, so it can stand in for any value type.
   */
  private static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };
  private final T defaultValue;
  private final CacheKeyUpdater<T> updater;
  private final String key;
  /**
   * UTF-8 bytes of key, computed on first use by getKeyBytes and then reused. It is volatile so
   * that another thread sees the finished array once it has been stored. Two threads may both
   * compute it, which only yields equal arrays.
   */
  private volatile byte[] keyBytes;

  private Option(
      @NonNull String key,
      @Nullable T defaultValue,
      @NonNull CacheKeyUpdater<T> updater) {
    // checkNotEmpty rejects a null or empty key at construction, and checkNotNull rejects a null
    // updater.
    this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
  }

  /**
   * Create a new {@link Option}.
   *
   * @param defaultValue May be null.
   */
  @NonNull
  public static <T> Option<T> of(
      @NonNull String key,
      @Nullable T defaultValue,
      @NonNull CacheKeyUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  @NonNull
  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    // The unchecked cast holds up because EMPTY_UPDATER never reads its value argument.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  @NonNull
  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @NonNull
  public static <T> Option<T> withoutDefault(@NonNull String key) {
    return new Option<T>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
  }

  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key,
      @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

  /**
   * Hands the cached key bytes to the updater together with the value, so a custom updater can mix
   * both into the digest.
   */
  public void updateDigest(@NonNull T value, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

  public interface CacheKeyUpdater<T> {

    /**
     * @param keyBytes The option's key bytes.
     * @param value Value of the option.
     * @param messageDigest @see {@link Option#updateDigest(Object, MessageDigest)}.
     */
    void update(
        @NonNull byte[] keyBytes,
        @NonNull T value,
        @NonNull MessageDigest messageDigest);
  }
}
