package com.mivorio.dev660614.app718910;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

/**
 * The system wallpaper picker, for when no app takes a photo through ACTION_ATTACH_DATA.
 */
public final class LegacyWallpaperHelper {

	public static boolean isLegacyDevice() {
		return DeviceCapabilities.isLegacyDevice();
	}

	/**
	 * Whether the system wallpaper picker is there to open.
	 */
	public static boolean canOpenChooser() {
		return pickerIntent().resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
	}

	/**
	 * Says where the photo was saved and opens the wallpaper picker.
	 */
	public static void showFallbackDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.wallpaper_saved)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(pickerIntent());
					}
				}).setNegativeButton(android.R.string.cancel, null).create().show();
	}

	private static Intent pickerIntent() {
		return new Intent(Intent.ACTION_SET_WALLPAPER);
	}
}
