/*
 * Picks a source for a screen's ad slot. showBanner asks the handlers in descending priority order
 * and stops at the first one that can show and takes the layout. It then makes the slot visible
 * and logs a banner event; if none does, it sets the slot GONE so it takes no space. Each call's
 * activity, layout and size become the last slot, which refresh checks again.
 */
package com.mivorio.dev660614.app718910;

import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Fills a screen's ad slot through the first handler, highest priority first, that takes it, and
 * hides the slot when none does.
 */
public final class AdHelper {
	private static final ViewHandler[] HANDLERS = { new NoOpHandlerOne(), new NoOpHandlerTwo(),
			new NoOpHandlerThree(), new NoOpHandlerFour(), new NoOpHandlerFive(), new NoOpHandlerSix() };
	static {
		Arrays.sort(HANDLERS, new Comparator<ViewHandler>() {
			@Override
			public int compare(ViewHandler first, ViewHandler second) {
				// Reversed subtraction: priorities 5 and 3 give 3 - 5 = -2, so 5 sorts first.
				return second.getPriority() - first.getPriority();
			}
		});
	}

	/**
	 * Weak references let an ended screen be freed; refresh then finds null and does nothing.
	 */
	private static WeakReference<MivorioActivity> lastActivity = new WeakReference<MivorioActivity>(null);
	private static WeakReference<LinearLayout> lastLayout = new WeakReference<LinearLayout>(null);
	private static AdSettings.AdSizeType lastSize;

	public static void showBanner(MivorioActivity activity, LinearLayout layout, AdSettings.AdSizeType size) {
		lastActivity = new WeakReference<MivorioActivity>(activity);
		lastLayout = new WeakReference<LinearLayout>(layout);
		lastSize = size;
		boolean shown = false;
		if (activity.shouldShowBanner()) {
			for (ViewHandler handler : HANDLERS) {
				if (handler.canShow() && handler.canHandleGroup(activity, layout, 0)) {
					shown = true;
					break;
				}
			}
		}
		layout.setVisibility(shown ? View.VISIBLE : View.GONE);
		if (shown) {
			FlurryLogger.logBannerAd();
		}
	}

	/**
	 * Repeats the check for the last slot.
	 */
	public static void refresh() {
		MivorioActivity activity = lastActivity.get();
		LinearLayout layout = lastLayout.get();
		if (activity != null && layout != null) {
			showBanner(activity, layout, lastSize);
		}
	}
}
