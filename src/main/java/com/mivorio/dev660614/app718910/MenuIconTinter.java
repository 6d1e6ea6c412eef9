/*
 * Tints a menu item's icon with one ARGB color, leaving null items and items without an icon
 * untouched.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Tint menu item icons
 */
public final class MenuIconTinter {

  public static void tintIcon(MenuItem item, int colorArgb) {
    if (item != null) {
      Drawable icon = item.getIcon();
      if (icon != null) {
        icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
        // mutate keeps the tint from reaching other drawables that share this icon's state.
        android.support.v4.graphics.drawable.DrawableCompat.setTint(icon.mutate(), colorArgb);
        item.setIcon(icon);
      }
    }
  }

}
