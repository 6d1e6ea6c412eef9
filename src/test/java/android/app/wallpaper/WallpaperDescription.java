/*
 * Host fix for the tests, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this
 * SDK 36 class in its fields and methods, and SDK 35 lacks it, so WallpaperManager could not load
 * in the sandbox. An empty class of that name is enough; SDK 35 never calls the methods that use it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
