package ui.animation;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the animators to run on a view.
 */
public interface AnimatorProvider {
    /**
     * Returns the animators to start on the given view; must not return null.
     */
    @NotNull
    Animator[] createAnimators(@NotNull View view);
}
