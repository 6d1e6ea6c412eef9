package com.mivorio.dev660614.app718910;

import android.content.Context;

/**
 * Supplies the names of activity classes
 */
public interface ClassNamesProvider {
  /**
   * Gets the activity class names
   *
   * @param context The context that can be used to query resources
   * @return The class name array
   */
  String[] getClassNamesArray(Context context);
}
