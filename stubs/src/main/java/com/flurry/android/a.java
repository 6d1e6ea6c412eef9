/*
 * Stand-in for the Flurry analytics agent, a remote service that can't be had here. It keeps the
 * names the app calls, counts the screens that started a session, calls the registered listener
 * when a session starts, and writes each event to Logcat under the tag "Flurry" instead of
 * sending it anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
	static final String TAG = "Flurry";

	private static int sessions;
	private static b listener;

	private a() {
	}

	/** Registers the listener told of each session start. */
	public static void setListener(b sessionListener) {
		listener = sessionListener;
	}

	/** Starts a session for a screen; the first open screen starts it for real. */
	public static void startSession(Context context) {
		if (sessions++ == 0) {
			Log.i(TAG, "session start " + context.getPackageName());
			if (listener != null) {
				listener.a();
			}
		}
	}

	/** Whether a session is active. */
	public static boolean a() {
		return sessions > 0;
	}

	/** Ends a screen's part of the session; the session ends with the last one. */
	public static void b() {
		if (sessions > 0 && --sessions == 0) {
			Log.i(TAG, "session end");
		}
	}

	/** Sets a session property. */
	public static void a(String name, String value) {
		Log.i(TAG, "property " + name + "=" + value);
	}

	/** Logs an event with its parameters. */
	public static void a(String event, Map<String, String> params) {
		Log.i(TAG, "event " + event + " " + params);
	}
}
