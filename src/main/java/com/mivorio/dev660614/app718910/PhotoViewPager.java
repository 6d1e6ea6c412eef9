/*
 * A ViewPager that adds only a package-visible Parcelable field, pageState; both constructors pass
 * straight through to ViewPager.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
	Parcelable pageState;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
