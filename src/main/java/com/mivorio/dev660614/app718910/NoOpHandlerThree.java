/*
 * A ViewHandler that reports priority 0 and returns false from each of canShow, canHandleView and
 * canHandleGroup, regardless of the arguments given.
 */
package com.mivorio.dev660614.app718910;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Do Nothing
 */
public final class NoOpHandlerThree extends ViewHandler {
  @Override
  protected int getPriority() {
    return 0;
  }

  @Override
  protected boolean canShow() {
    return false;
  }

  @Override
  protected boolean canHandleView(Activity activity, View view) {
    return false;
  }

  @Override
  public boolean canHandleGroup(Activity activity, ViewGroup parent, int position) {
    return false;
  }
}
