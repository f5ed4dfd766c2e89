/*
 * Produces one animator that fades a view's alpha from a chosen start value up to fully opaque.
 * The one-argument constructor takes the start value directly. The three-argument one uses 0 when
 * bit 0 of its mask is set.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FadeInAnimator implements AnimatorProvider {

  @JvmOverloads
  public FadeInAnimator(float startAlpha) {
    this.startAlpha = startAlpha;
  }

  @Override
  @NotNull
  public Animator[] createAnimators(@NotNull View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", this.startAlpha, 1.0f);
    Intrinsics.checkExpressionValueIsNotNull(objectAnimator, "animator");
    // The fade always takes 300 ms at a constant rate, whatever the start alpha is.
    objectAnimator.setDuration(300L);
    objectAnimator.setInterpolator(new LinearInterpolator());
    return new Animator[]{objectAnimator};
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  private final float startAlpha;

  static {
      new Companion(null);
  }

  // Bit 0 of i selects the default start alpha of 0
  public FadeInAnimator(float startAlpha, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // For example, i = 1 yields a start alpha of 0.0f and ignores the value passed in, while i = 0
    // keeps that value.
    this((i & 1) != 0 ? 0.0f : startAlpha);
  }
}
