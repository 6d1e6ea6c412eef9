package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A serializable holder for palette data
 */
final class PaletteHolder implements Serializable {
  Palette palette;
  /**
   * Maps a key built from each target's fields to the shared Target instance, covering the
   * built-in targets and the dark swatches.
   */
  private static final Map<String, Target> keyToSwatch = new HashMap<>();
  static {
    keyToSwatch.put(swatchKey(Target.b), Target.b);
    keyToSwatch.put(swatchKey(Target.a), Target.a);
    keyToSwatch.put(swatchKey(Target.c), Target.c);
    keyToSwatch.put(swatchKey(Target.e), Target.e);
    keyToSwatch.put(swatchKey(Target.f), Target.f);
    keyToSwatch.put(swatchKey(Target.d), Target.d);

    keyToSwatch.put(swatchKey(SwatchTargets.DARK_GRAY), SwatchTargets.DARK_GRAY);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_RED), SwatchTargets.DARK_RED);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_GREEN), SwatchTargets.DARK_GREEN);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_YELLOW), SwatchTargets.DARK_YELLOW);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_BLUE), SwatchTargets.DARK_BLUE);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_ORANGE), SwatchTargets.DARK_ORANGE);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_BROWN), SwatchTargets.DARK_BROWN);
    keyToSwatch.put(swatchKey(SwatchTargets.DARK_TAN), SwatchTargets.DARK_TAN);
  }

  /**
   * Initializes a new instance of the PaletteHolder class.
   *
   * @param palette The palette to hold
   */
  public PaletteHolder(Palette palette) {
    this.palette = palette;
  }

  /**
   * Targets with identical field values produce the same key, so a later put replaces an earlier
   * one.
   */
  private static String swatchKey(Target swatch) {
    StringBuilder builder = new StringBuilder();
    builder.append(swatch.j);
    builder.append("_").append(swatch.i[2]);
    builder.append("_").append(swatch.i[1]);
    builder.append("_").append(swatch.h[0]);
    builder.append("_").append(swatch.h[1]);
    builder.append("_").append(swatch.h[2]);
    builder.append("_").append(swatch.i[0]);
    builder.append("_").append(swatch.g[0]);
    builder.append("_").append(swatch.g[1]);
    builder.append("_").append(swatch.g[2]);
    return builder.toString();
  }
}
