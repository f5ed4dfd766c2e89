package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.cache.CacheKey;
import app.util.Checks;

public final class ObjectKey implements CacheKey {
  private final Object object;

  /**
   * Null is rejected here, so equals, hashCode and updateDigest can dereference the wrapped object
   * without checks.
   */
  public ObjectKey(@NonNull Object object) {
    this.object = Checks.checkNotNull(object);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // The digest uses toString while equals uses the object's own equals, so wrapped types should
    // keep both consistent.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hash delegate entirely to the wrapped object.
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{"
        +"object=" + object
        + '}';
  }

}
