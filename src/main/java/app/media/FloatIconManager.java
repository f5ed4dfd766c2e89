/*
 * Moves a floating icon inside a ConstraintLayout between fully visible and shifted past the
 * layout's end edge, with a transition animating each change. Tapping the shifted icon reveals it
 * and starts a countdown on the shared Handler. Tapping the full icon runs the caller's callback
 * and restarts the countdown. When the countdown fires while the icon is full, showHalfIcon slides
 * it back and removes any countdown still pending. The click handler and the runnable both read
 * the one isFullyShown flag.
 */
package app.media;

import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatIconManager {

    @NotNull
    private final ConstraintLayout parentLayout;
    private final long autoHideDelay;
    @NotNull
    private final ImageView iconView;
    @NotNull
    private final Handler handler;

    /**
     * Set true by showFullIcon and false by showHalfIcon. It starts false, so the first tap only
     * reveals the icon.
     */
    private boolean isFullyShown;
    /**
     * Created once in the constructor and reused, so removeCallbacks matches the same instance
     * that postDelayed queued.
     */
    private Runnable autoHideRunnable;

    public FloatIconManager(@NotNull Handler handler, @NotNull ImageView imageView, @NotNull ConstraintLayout parentLayout, long autoHideDelay) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(parentLayout, "parentLayout");
        this.handler = handler;
        this.iconView = imageView;
        this.parentLayout = parentLayout;
        this.autoHideDelay = autoHideDelay;

        Log.i("FloatIconManager", "\u521d\u59cb\u5316\u81ea\u52a8\u9690\u85cf\u8ba1\u65f6\u5668");
        createAutoHideRunnable();
    }

    public FloatIconManager(Handler handler, ImageView imageView, ConstraintLayout parentLayout, long autoHideDelay, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument constructor. Bit 8 of mask marks autoHideDelay as omitted and
        // substitutes 5000 ms.
        this(handler, imageView, parentLayout, (mask & 8) != 0 ? 5000L : autoHideDelay);
    }

    private final void createAutoHideRunnable() {
        autoHideRunnable = () -> {
            if (isFullyShown) {
                showHalfIcon();
            }
        };
    }

    /**
     * Despite its name, this removes the pending hide and queues a new one, so the full delay
     * starts again from now.
     */
    private final void cancelAutoHide() {
        handler.removeCallbacks(autoHideRunnable);
        scheduleAutoHide();
    }

    private final void scheduleAutoHide() {
        handler.postDelayed(autoHideRunnable, autoHideDelay);
        Log.i("FloatIconManager", "\u5012\u8ba1\u65f65s-----");
    }

    public final void setOnIconClickListener(@NotNull Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "onClick");
        iconView.setOnClickListener(v -> {
            if (isFullyShown) {
                Log.i("FloatIconManager", "\u89e6\u53d1\u70b9\u51fb\u4e8b\u4ef6");
                callback.invoke();
                cancelAutoHide();
            } else {
                showFullIcon();
                scheduleAutoHide();
            }
        });
    }

    public final void showFullIcon() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentLayout);
        // Side 7 is ConstraintSet.END. A zero end margin puts the icon fully inside the layout.
        constraintSet.setMargin(iconView.getId(), 7, 0);
        // beginDelayedTransition must run before applyTo so the framework captures the old layout
        // and animates to the new margin.
        TransitionManager.beginDelayedTransition(parentLayout);
        constraintSet.applyTo(parentLayout);
        isFullyShown = true;
        Log.i("FloatIconManager", "\u5b8c\u6574\u56fe\u6807");
    }

    public final void showHalfIcon() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentLayout);
        // A negative end margin, sized by what PhoneDialer.dpToPx returns for 85, shifts the icon
        // that far beyond the end edge.
        constraintSet.setMargin(iconView.getId(), 7, -PhoneDialer.INSTANCE.dpToPx(85.0F));
        TransitionManager.beginDelayedTransition(parentLayout);
        constraintSet.applyTo(parentLayout);
        isFullyShown = false;
        Log.i("FloatIconManager", "\u534a\u9690\u85cf\u56fe\u6807");
        // Clears any countdown still queued, so an early or manual half-hide is not followed by
        // another callback.
        handler.removeCallbacks(autoHideRunnable);
    }
}
