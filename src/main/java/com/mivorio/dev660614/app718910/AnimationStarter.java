/*
 * Starts the stored animation on the view when run; the view is held only weakly, so a pending
 * runnable does not keep it alive, and a run does nothing once the view is collected or GONE, or
 * when the animation is null.
 */
package com.mivorio.dev660614.app718910;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(View view, Animation animation) {
		this.viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}

	public final void run() {
		final View view = viewRef.get();

		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
