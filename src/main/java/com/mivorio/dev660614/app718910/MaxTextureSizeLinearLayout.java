/*
 * On its first draw, reads the canvas's maximum bitmap width and height into
 * BitmapSampler, but only on API 14 or later with a hardware-accelerated canvas.
 * setWillNotDraw(false) in both constructors makes onDraw run at all, and onDraw turns drawing off
 * again, so the check happens once even when nothing is recorded.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
        		&& canvas.isHardwareAccelerated()) {
			BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
			BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
		}
        setWillNotDraw(true);
	}

}
