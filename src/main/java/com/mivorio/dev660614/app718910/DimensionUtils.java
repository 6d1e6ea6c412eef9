/*
 * Converts density-independent pixels to device pixels, rounding the scaled value to the nearest
 * whole pixel.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {
	public static int dpToPx(Context context, float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
