/*
 * Builds, once, a top-to-bottom gradient drawable that runs from transparent to strongColor's full
 * alpha, and keeps it in a small LRU cache so later calls return the same instance.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * Provides place holder drawables
 */
public final class PlaceholderDrawables {

  /**
   * Gets a cached vertical gradient drawable to use as a placeholder
   *
   * @return The gradient drawable
   */
  public static Drawable getGradientPlaceholder() {
    // Used only as the cache key here; the gradient's colors come from strongColor.
    final int weakColor = 0xa50001c4;
    final int strongColor = 0xe5000000;
    Drawable drawable = drawableCache.get(weakColor);
    if (drawable == null) {
      int colorCount = 12;
      // At least two stops keep the divisor colorCount - 1 above zero.
      colorCount = Math.max(colorCount, 2);
      PaintDrawable paintDrawable = new PaintDrawable();
      drawable = paintDrawable;
      paintDrawable.setShape(new RectShape());
      int[] colors = new int[colorCount];

      int red = Color.red(strongColor), green = Color.green(strongColor), blue = Color.blue(strongColor);
      int alpha = Color.alpha(strongColor);

      for (int i = 0; i < colorCount; i++) {
        float proportion = i * 1.0f / (colorCount - 1);
        double pulseConcentration = 3.0;
        // Cubing the position keeps the top nearly clear: with 12 stops, stop 6 sits at 6/11 ≈
        // 0.545, whose cube ≈ 0.162, so it gets about 16% of strongColor's alpha, while stop 0
        // gets none and stop 11 all of it.
        float alphaFactor = (float) Math.pow(proportion, pulseConcentration);
        alphaFactor = Math.max(0f, Math.min(1f, alphaFactor));

        colors[i] = Color.argb((int) (alphaFactor * alpha), red, green, blue);
      }

      final float startX = 0f;
      final float startY = 0f;
      final float endX = 0f;
      final float endY = 1f;
      paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
        @Override
        public Shader resize(int width, int height) {
          // The gradient runs from y 0 to the full height at x 0, and null positions space the
          // stops evenly.
          return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
        }
      });
      drawableCache.put(weakColor, drawable);
    }
    return drawable;
  }

  private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

}
