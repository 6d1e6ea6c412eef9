package com.mivorio.dev660614.app718910;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A source of ad views that AdHelper asks, highest priority first, to fill a slot.
 */
public abstract class ViewHandler {
	protected abstract int getPriority();

	protected abstract boolean canShow();

	protected abstract boolean canHandleView(Activity activity, View view);

	public abstract boolean canHandleGroup(Activity activity, ViewGroup parent, int position);
}
