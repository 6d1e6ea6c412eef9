/*
 * Maps an activity to its position in the activity_000_classes string array by comparing its full
 * class name with each entry prefixed by the package name, and sends menu item ids on to
 * MenuActions.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityResolver {

  static int findActivityIndex(Context activity) {
    String[] activityClasses = activity.getResources().getStringArray(R.array.activity_000_classes);
    String activityName = activity.getClass().getName();
    String packagePrefix = activity.getPackageName() + ".";
    for (int i = 0, count = activityClasses.length; i < count; i++) {
      // An entry "Main" matches only the class named package + ".Main".
      if (activityName.equals(packagePrefix + activityClasses[i])) {
        return i;
      }
    }
    // Returns -1 when no entry matches, including for an empty array.
    return -1;
  }

  static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        return MenuActions.navigateHome(activity);
      case R.id.about:
        return MenuActions.showAbout(activity);
    }
    return false;
  }
}
