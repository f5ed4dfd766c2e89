/*
 * Interface for writing data to a File under the given Options.
 */
package image.transform;

import androidx.annotation.NonNull;

import java.io.File;

public interface ResourceEncoder<T> {
  /**
   * 给定的资源中的数据编码到给定的文件，返回是否写入成功
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
