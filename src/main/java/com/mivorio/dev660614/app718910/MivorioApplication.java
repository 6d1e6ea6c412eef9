package com.mivorio.dev660614.app718910;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has none at hand and registers the analytics
 * session listener.
 */
public class MivorioApplication extends Application {

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		com.flurry.android.a.setListener(new SessionStartListener());
	}
}
