package com.mivorio.dev660614.app718910;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Glide target that applies an optional colour filter to each drawable it shows and starts its
 * animation.
 */
public class ColorMatrixImageTarget extends com.bumptech.glide.f.b.c {
    private int loopCount = -1;
    private ColorMatrix colorMatrix;
    private com.bumptech.glide.load.resource.a.b drawable;

    public ColorMatrixImageTarget(ImageView view, ColorMatrix colorMatrix) {
        super(view);
        this.colorMatrix = colorMatrix;
    }

    @Override
    protected final void a(Object resource) {
        showDrawable((com.bumptech.glide.load.resource.a.b)resource);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        a((com.bumptech.glide.load.resource.a.b)resource, glideAnimation);
    }

    private void showDrawable(com.bumptech.glide.load.resource.a.b resource) {
        h.setImageDrawable(resource);
    }

    public void a(com.bumptech.glide.load.resource.a.b resource, com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> glideAnimation) {
        // Near-square drawables in a near-square view, both ratios within 0.05 of 1, are wrapped
        // at the view width; e.g. 100x104 gives about 0.96 and qualifies.
        if (!resource.a()) {
            final float viewRatio = ((float)h.getWidth())/((float)h.getHeight());
            final float drawableRatio = ((float)resource.getIntrinsicWidth()/(float)resource.getIntrinsicHeight());
            if (Math.abs(viewRatio - 1.0f) <= 0.05F && Math.abs(drawableRatio - 1.0f) <= 0.05F) {
                resource = new com.bumptech.glide.f.b.h(resource, h.getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            // mutate() keeps the filter from reaching other drawables that share the same constant
            // state.
            resource.mutate();
            resource.setColorFilter(cf);
        }

        super.a(resource, glideAnimation);

        // Kept so a() and b() can restart or stop it and applyColorMatrix can refilter it.
        drawable = resource;
        // loopCount stays -1 here and is passed on every time.
        resource.a(loopCount);
        resource.start();
    }

    // restarts the current animation
    @Override
    public final void a() {
        if (drawable != null) {
            drawable.start();
        }
    }

    // stops the current animation
    @Override
    public final void b() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    @Override
    public final void c(Drawable resource) {
        if (colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(cf);
        }

        h.setImageDrawable(resource);
    }

    /**
     * Storing the matrix also affects later loads; the current drawable is refiltered only when
     * the new matrix is non-null.
     */
    public final void applyColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;

        if (drawable != null && colorMatrix != null) {
            final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(cf);
            drawable.a(loopCount);
            showDrawable(drawable);
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }
}
