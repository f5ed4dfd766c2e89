/*
 * Chains several Transformations into one. transform feeds each step's output into the next step,
 * in the order given, and returns the last result. The disk cache key is built by letting every
 * member write into the same digest in that order. Equality and hash code come from the ordered
 * list, so the same members in another order count as a different key.
 */
package image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {
  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformationList) {
    // An empty chain is rejected here, so transform always runs at least one step.
    if (transformationList.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    transformations = Arrays.asList(transformationList);
  }

  @Override
  public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> previous = resource;
    Iterator<? extends Transformation<T>> iterator = transformations.iterator();
    while (iterator.hasNext()) {
      Transformation<T> transformation = iterator.next();
      final Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // An intermediate result is recycled once the next step has produced something different,
      // and the caller's input is never recycled here. With input R, step one giving A and step
      // two giving B, A is recycled on the second pass and B is returned.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }

      previous = transformed;
    }
    return previous;
  }

  @Override
  public boolean equals(Object o) {
    // The Arrays.asList lists are equal only when they hold equal members at the same positions.
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
