package com.mivorio.dev660614.app718910;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The actions behind the shared menu items.
 */
final class MenuActions {

	/**
	 * Brings back the first screen of the activity classes, unless this is it already.
	 */
	static boolean navigateHome(AppCompatActivity activity) {
		if (ActivityResolver.findActivityIndex(activity) != 0) {
			String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
			Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + classes[0]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		return true;
	}

	/**
	 * Shows the app's name and version.
	 */
	static boolean showAbout(AppCompatActivity activity) {
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// no version to show
		}
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_version, version))
				.setPositiveButton(android.R.string.ok, null).create().show();
		return true;
	}
}
