package image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * As a Key, each transformation has to feed its parameters into the disk cache key and define
 * equals and hashCode.
 */
public interface Transformation<T> extends Key {

  /**
   * 返回通过给定的宽度和高度获得 {@link Resource} 的资源。
   *
   * @param resource The resource to transform.
   * @param outWidth 所需宽度
   * @param outHeight 所期望的高度
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
