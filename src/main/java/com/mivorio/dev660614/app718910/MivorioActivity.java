/*
 * Subclasses give the layout, title, analytics name and banner choice. initLayout applies them,
 * and the lifecycle methods tie each started screen to one analytics session.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, title, Up, the About menu, and an analytics session while
 * the screen is started.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Tells whether ads show for a placement key; "none" means no placement.
	 */
	public static class ActivityHelper {
		public boolean shouldShow(Context context, String key) {
			// The literal goes first, so a null key counts as a placement instead of throwing.
			return !"none".equals(key);
		}
	}

	public abstract String[] getActivityClassNames();

	protected abstract void setContentLayout();

	protected abstract String getActivityTitle();

	protected abstract String getAnalyticsName();

	protected abstract boolean shouldShowBanner();

	protected boolean usesNavigation() {
		return true;
	}

	protected boolean useImageBackground() {
		return false;
	}

	protected int getThemeStyle() {
		// Subclasses turn on the background image through useImageBackground or replace the theme
		// outright.
		return useImageBackground() ? R.style.DetailOverrides_UnpinnedWithBackgroundImage
				: R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected void initLayout() {
		setContentLayout();
		setTitle(getActivityTitle());
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(usesNavigation());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that views created from then on use it.
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ActivityResolver gets the item first; the default handling runs only when it declines.
		return ActivityResolver.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session is opened before the page view is logged, and onStop closes it again, so
		// every start pairs with one end.
		com.flurry.android.a.startSession(this);
		FlurryLogger.logPageView(getAnalyticsName());
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryLogger.endSession();
	}
}
