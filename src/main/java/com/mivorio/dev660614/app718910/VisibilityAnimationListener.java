/*
 * Sets a view to GONE when an animation it listens to ends, holding the view only weakly so the
 * listener does not keep a discarded view alive.
 */
package com.mivorio.dev660614.app718910;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * An animation listener that hides the view when the animation ends
 */
final class VisibilityAnimationListener implements Animation.AnimationListener {

  public VisibilityAnimationListener(View view) {
    viewRef = new WeakReference<>(view);
    this.targetVisibility = View.GONE;
  }

  final WeakReference<View> viewRef;
  final int targetVisibility;

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    View view = viewRef.get();
    // A view that has already been collected is skipped.
    if (view != null) {
      view.setVisibility(targetVisibility);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
