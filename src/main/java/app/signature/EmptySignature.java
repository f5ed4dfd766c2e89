/*
 * Singleton Key that writes nothing into a disk cache digest, so it leaves the cache key
 * unchanged. Because the constructor is private, default identity equality is enough.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import image.transform.Key;

/**
 * 空的Data Signature，不做任何处理
 */
public final class EmptySignature implements Key {
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {}

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
  { }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
