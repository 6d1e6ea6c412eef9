/*
 * Glide image-view target that shows a loaded GlideDrawable with an optional colour-matrix filter,
 * squares nearly square still images, and keeps the last drawable so lifecycle callbacks can start
 * or stop it and applyColorMatrix can refilter it later. onResourceReady prepares the drawable,
 * lets the base class show it, then sets its loop count and starts it.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorMatrixImageTarget extends GlideDrawableImageViewTarget {
    /**
     * -1 matches GlideDrawable.LOOP_FOREVER, so animated drawables repeat until stopped.
     */
    private int loopCount = -1;
    private ColorMatrix colorMatrix;
    private GlideDrawable drawable;

    public ColorMatrixImageTarget(ImageView view, ColorMatrix colorMatrix) {
        super(view);
        this.colorMatrix = colorMatrix;
    }

    @Override
    protected final void setResource(GlideDrawable resource) {
        showDrawable(resource);
    }

    private void showDrawable(GlideDrawable resource) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (!resource.isAnimated()) {
            // Both ratios must lie within 0.05 of 1. A 100x104 view gives 0.962, which is a 0.038
            // gap, so it counts as square. A 100x110 view gives 0.909 and does not. A zero height
            // gives Infinity or NaN, which fails the test.
            final float viewRatio = (float) view.getWidth() / view.getHeight();
            final float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            if (Math.abs(viewRatio - 1.0f) <= 0.05F && Math.abs(drawableRatio - 1.0f) <= 0.05F) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            // mutate() gives the drawable its own state, so the filter does not reach other
            // drawables that share the same loaded image.
            resource.mutate();
            resource.setColorFilter(cf);
        }

        super.onResourceReady(resource, glideAnimation);

        // Kept so onStart() and onStop() can restart or stop it and applyColorMatrix can refilter it.
        drawable = resource;
        resource.setLoopCount(loopCount);
        resource.start();
    }

    // restarts the current animation
    @Override
    public final void onStart() {
        if (drawable != null) {
            drawable.start();
        }
    }

    // stops the current animation
    @Override
    public final void onStop() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    @Override
    public final void setDrawable(Drawable resource) {
        if (colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(cf);
        }

        view.setImageDrawable(resource);
    }

    /**
     * The new matrix is used for every later load. The shown drawable is refiltered only when both
     * it and the matrix are non-null, so passing null leaves the current filter in place.
     */
    public final void applyColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;

        if (drawable != null && colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(cf);
            drawable.setLoopCount(loopCount);
            showDrawable(drawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
