package com.mivorio.dev660614.app718910;

import android.content.Context;

public final class RecyclerViewMaterialAdapter {

	/**
	 * The style the screen runs with, or 0 when the context is no app screen.
	 */
	public static int getStyle(Context context) {
		return context instanceof MivorioActivity ? ((MivorioActivity) context).getThemeStyle() : 0;
	}
}
