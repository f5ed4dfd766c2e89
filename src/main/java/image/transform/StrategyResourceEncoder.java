/*
 * Narrows ResourceEncoder to data wrapped in a Glide Resource and adds a choice of EncodeStrategy
 * for each Options value.
 */
package image.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

public interface StrategyResourceEncoder<T> extends ResourceEncoder<Resource<T>> {

  /**
   * 返回给定选项的编码策略。
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
