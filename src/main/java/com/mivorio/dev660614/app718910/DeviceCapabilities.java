package com.mivorio.dev660614.app718910;

import android.app.WallpaperManager;
import android.os.Build;

public final class DeviceCapabilities {

	/**
	 * True where this device can't take a wallpaper from the app.
	 */
	public static boolean isLegacyDevice() {
		WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				&& (!manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed());
	}
}
