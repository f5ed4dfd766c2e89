/*
 * Sizes an ImageView to fit a drawable that Glide delivers. onResourceReady sets the drawable and
 * then waits for the next global layout pass, when the view's width is known. It then sets the
 * view height from that width and the drawable's aspect ratio.
 */
package com.belriza.intl.ui.product;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ClothImageTarget extends CustomTarget<Drawable> {
    final ImageView imageView;

    ClothImageTarget(ImageView view) {
        super();
        imageView = view;
    }

    // Scales the view's height so the drawable keeps its aspect ratio at the current width.
    private static final void adjustImageHeight(ImageView imageView, Drawable resource) {
        // Multiplying before dividing keeps integer truncation to the final step; a
        // 1080-pixel-wide view showing an 800×1200 drawable gets 1080*1200/800 = 1620.
        var height = imageView.getWidth() * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
        imageView.getLayoutParams().height = height;
        imageView.requestLayout();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable resource) {
    }

    @Override
    public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        // The height is computed inside a layout callback because getWidth() can still be 0 right
        // after the drawable is set.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once; otherwise the requestLayout
                // in adjustImageHeight would start another pass and resize again.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustImageHeight(imageView, resource);
            }
        });
    }
}
