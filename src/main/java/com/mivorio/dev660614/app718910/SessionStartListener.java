/*
 * When a() is called, passes the package name as a key-value pair to com.flurry.android.a.a, then
 * logs an app_launch event with package_name set to it.
 */
package com.mivorio.dev660614.app718910;

import java.util.HashMap;
import java.util.Map;

final class SessionStartListener implements com.flurry.android.b {

	@Override
	public final void a() {
		com.flurry.android.a.a("package_name", "com.mivorio.dev660614.app718910");

		final Map<String, String> params = new HashMap<String, String>();
		params.put("package_name", "com.mivorio.dev660614.app718910");
		com.flurry.android.a.a("app_launch", params);
	}

}
