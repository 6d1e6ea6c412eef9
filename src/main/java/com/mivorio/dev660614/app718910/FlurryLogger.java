/*
 * Sends analytics events through the Flurry library, each one only when com.flurry.android.a.a()
 * returns true, which isEnabled() also reports. Every event carries the app's package name as
 * package_name. logPageView adds activity_type only for a non-null, non-empty value.
 */
package com.mivorio.dev660614.app718910;

import java.util.HashMap;
import java.util.Map;

public final class FlurryLogger {

	public static void logPageView(final String activityType) {
		if (com.flurry.android.a.a()) {
			final Map<String,String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app718910");
			if (activityType != null && !activityType.equals("")) {
				params.put("activity_type", activityType);
			}
			com.flurry.android.a.a("page_view", params);
		}
	}

	public static boolean isEnabled() {
		return com.flurry.android.a.a();
	}

	public static void endSession() {
		if (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}

	public static void logBannerAd() {
		if (com.flurry.android.a.a()) {
			final Map<String,String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app718910");

			com.flurry.android.a.a("banner_ad", params);
		}
	}

}
