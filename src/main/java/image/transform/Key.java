/*
 * Interface for cache-key objects that write their identifying bytes into a MessageDigest and
 * compare by value.
 */
package image.transform;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

  /**
   * 将用于缓存键的数据写入给定的 {@link MessageDigest}。
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  /**
   * Option uses this charset to turn its key string into bytes.
   */
  Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode() ;
}
