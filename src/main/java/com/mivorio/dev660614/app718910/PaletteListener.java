package com.mivorio.dev660614.app718910;

import android.support.v7.graphics.Palette;

/**
 * A simple interface for callbacks when the palette is loaded
 */
public interface PaletteListener {
  /**
   * Called when the palette is loaded and present
   *
   * @param palette The palette for the associated image
   */
  void onPaletteLoaded(Palette palette);
}
