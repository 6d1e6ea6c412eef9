/*
 * Shows a swipeable gallery of photos bundled in the APK assets, with one PhotoViewerFragment per
 * entry of the photo file, title and caption string arrays, and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The pager adapter builds fragments from those
 * arrays and keeps weak references by position, so caption changes can reach fragments that are
 * already alive. Menu requests to set a wallpaper go through ensureStoragePermission first. Once
 * write access is held, setAsWallpaper either streams the asset to WallpaperManager or copies it
 * into a public Pictures folder and hands it to another app. A receiver registered for the whole
 * activity lifetime shows a toast for wallpaper changes this activity started, and the caption
 * flag survives recreation through the saved-instance bundle.
 */
package com.mivorio.dev660614.app718910;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery118471_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Pages map one-to-one to entries of the photo files array, and titles and captions are
	 * indexed with the same position, so those two arrays need at least as many entries as the
	 * files array.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Filled in instantiateItem and cleared in destroyItem; onOptionsItemSelected reads it to
		 * push caption changes to off-screen fragments without keeping them alive.
		 */
		Map<Integer, WeakReference<Fragment>> photoRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The reference is cleared but its key stays, so later lookups get a reference whose
			// get() returns null, which the caption loop treats as no fragment.
			WeakReference<Fragment> reference = photoRefs.get(position);
			if (reference != null) {
				reference.clear();
			}
		}

		@Override
		public int getCount() {
			// The count is re-read from resources on every call, so it always matches the array
			// that getItem and getPhotoPath index into.
			return getResources().getStringArray(R.array.Gallery118471_photo_files).length;
		}

		@Override
		public Fragment getItem(final int position) {
			PhotoViewerFragment result = null;
			Resources resources = getResources();
			if (resources != null) {
				String[] filenames = resources
						.getStringArray(R.array.Gallery118471_photo_files);
				String[] titles = resources
						.getStringArray(R.array.Gallery118471_photo_titles);
				String[] captions = resources
						.getStringArray(R.array.Gallery118471_photo_captions);
				if (filenames != null && titles != null && captions != null) {
					// Example: a file entry photo1.jpg gives ASSET_ROOT/photo1.jpg, the same form
					// getPhotoPath builds, and the fragment starts in the current captionsShown
					// state.
					final String assetPath = ASSET_ROOT + "/" + filenames[position];
					result = PhotoViewerFragment.newInstance(assetPath,
							titles[position],
							captions[position], captionsShown, imageLoader);
				}
			}
			// Null when the resources or any of the three arrays are unavailable.
			return result;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass hands back the fragment already attached for this position, or calls
			// getItem to make one, and the map is then pointed at whichever instance is live.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) result;
				WeakReference<Fragment> reference = photoRefs.get(position);
				if (reference != null) {
					reference.clear();
				}
				photoRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return result;
		}
	}

	/**
	 * Acts only while wallpaperPending is true, then clears it, so one request yields at most one
	 * success toast and wallpaper changes made elsewhere show nothing.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}

	}

	/**
	 * Folder inside the assets holding the gallery images; getItem and getPhotoPath join a file
	 * name onto it with a slash.
	 */
	private static final String ASSET_ROOT = "Gallery118471/gallery_718910_660614_118471";
	private static final String CAPTION_STATE_KEY = "CaptionState";
	/**
	 * Matched in onRequestPermissionsResult so that a storage grant resumes the wallpaper action.
	 */
	private static final int REQUEST_STORAGE = 2;
	private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
	PhotoViewPager viewPager;

	PhotoPagerAdapter pagerAdapter;
	int pendingIndex = -1;
	private boolean useIntentIndex = true;
	/**
	 * Gates the wallpaper menu entries and every wallpaper path, and it is false on devices
	 * DeviceCapabilities reports as legacy.
	 */
	private boolean canSetWallpaper = !DeviceCapabilities.isLegacyDevice();
	private boolean canShare = true;
	private boolean defaultCaptions = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private boolean wallpaperPending = false;
	/**
	 * Shared with every fragment. It starts from defaultCaptions and is overwritten from the saved
	 * bundle in onCreate and onRestoreInstanceState.
	 */
	private boolean captionsShown = defaultCaptions;
	private int storageRequestCode;
	/**
	 * Created in onCreate before the adapter is attached, so fragments built by getItem receive a
	 * loader.
	 */
	private ImageLoader imageLoader = null;

	private Uri saveToGallery(int position, boolean makeWallpaper) {
		Uri result = null;
		File destinationFile = null;
		String assetPath = getPhotoPath(position);
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				// Get the file to be saved
				String filename = assetUri.getLastPathSegment();
				// The extension includes its dot, e.g. photo1.jpg gives .jpg.
				String fileExtension = filename.substring(filename.lastIndexOf("."));

				if (makeWallpaper) {
					// Reformat the file
					if (filename == null || "".equals(filename)) {
						filename = "wallpaper";
						fileExtension = ".jpg";
					} else {
						fileExtension = filename.substring(filename.lastIndexOf("."));
						// Example: photo1.png becomes wallpaper plus .png, so repeated saves
						// produce wallpaper.png, then wallpaper1.png, then wallpaper2.png.
						filename = "wallpaper";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						fileExtension = ".jpg";
					}
				}

				// Create the save directory if necessary
				File saveDir;
				// getExternalStoragePublicDirectory exists from API 8; older releases build the
				// same Pictures path by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File rootDir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					saveDir = new File(rootDir, File.separator
							+ "Tekken Wallpaper Fanart");
				} else {
					saveDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator
							+ "Tekken Wallpaper Fanart");
				}
				if (!saveDir.exists()) {
					// mkdirs also creates any missing parent folders.
					saveDir.mkdirs();
				}

				String dir = saveDir.getAbsolutePath();
				if (dir != null) {
					// Determine a new file name that doesn't already exist
					String localUri = uniqueFileUri(dir, filename, fileExtension);
					if (localUri != null) {
						// Build a file for the new Uri.
						result = Uri.parse(localUri);
						if (result != null) {
							destinationFile = new File(result.getPath());
						}
					}
				}

				// Copy the asset to the new file
				if (destinationFile != null) {
					try {
						// openFd works only for assets stored uncompressed in the APK; a
						// compressed asset throws an IOException, which is caught below.
						AssetFileDescriptor afd = getResources().getAssets()
								.openFd(assetPath);
						copyAsset(afd, destinationFile);
						// The scan adds the new file to the media store, where setAsWallpaper then
						// looks it up by path.
						Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						mediaScanIntent.setData(result);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Finds a unique file url given a directory, filename and file extension. If
	 * the filename already exists as specified, modify the filename to a unique
	 * name and return that result. Example: myfile1.jpg
	 * 
	 * @param dir
	 *            the directory the file is saved in
	 * @param filename
	 *            the base filename
	 * @param fileExtension
	 *            the file extension
	 * @return a unique file url
	 */
	private static String uniqueFileUri(String dir, String filename,
			String fileExtension) {
		String uri;
		String numString = "";
		String modFileName = filename + fileExtension;
		File uniqueFile = new File(dir, modFileName);
		int count = 0;
		while (uniqueFile != null && uniqueFile.exists()) {
			count++;
			numString = count + "";
			modFileName = filename + numString + fileExtension;
			uniqueFile = new File(dir, modFileName);
		}

		uri = "file://" + dir + File.separator + modFileName;

		return uri;
	}

	/**
	 * Pushes a caption state to the fragment at a position and ignores positions out of range,
	 * such as position + 1 on the last page. instantiateItem serves as a lookup here: it returns
	 * the attached fragment or creates one, and it also refreshes photoRefs.
	 */
	private void updateFragment(int position, boolean captionState, boolean animate) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
					.instantiateItem(viewPager, position);
			if (fragment != null) {
				fragment.updateCaptions(captionState, animate);
			}
		}
	}

	/**
	 * Copies AssetFileDescriptor afd to the file specified, overwriting if the
	 * file exists.
	 * 
	 * @param afd
	 *            the asset file to copy
	 * @param file
	 *            the location to copy the file
	 * @throws IOException
	 */
	private static void copyAsset(AssetFileDescriptor afd, File file)
			throws IOException {
		BufferedInputStream assetStream = null;
		BufferedOutputStream outStream = null;
		try {
			// Copies in 8 KB chunks. Writing only len bytes keeps a short final read from copying
			// stale buffer contents.
			byte[] buff = new byte[8192];
			int len;
			assetStream = new BufferedInputStream(afd.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(file));
			while ((len = assetStream.read(buff)) != -1) {
				outStream.write(buff, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (assetStream != null) {
					assetStream.close();
				}
				// Closing the buffered output stream flushes its last partial buffer to the file.
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Wraps an ACTION_SEND of the asset, addressed by a content Uri on the app's FileAssetProvider
	 * authority, in a chooser. Returns null when sharing is off or the position has no file.
	 */
	private Intent createShareIntent(int position) {
		Intent intent = null;
		Intent shareIntent = null;
		if (canShare) {
			if (canShare) {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				String assetPath = getPhotoPath(position);
				if (assetPath != "") {
					Uri assetUri = Uri.parse("content://com.mivorio.dev660614.app718910.provider.FileAssetProvider/"
							+ assetPath);
					shareIntent.putExtra(Intent.EXTRA_STREAM, assetUri);
				} else {
					shareIntent = null;
				}
			}
			if (shareIntent != null) {
				intent = Intent.createChooser(shareIntent,
						getString(R.string.share_using));
			}
		}

		return intent;
	}

	/**
	 * Returns the asset path for a page, or an empty result when the position is out of range or
	 * the entry is blank; callers check for that before opening anything.
	 */
	private String getPhotoPath(final int position) {
		String result = "";
		String[] fileNames = getResources().getStringArray(
				R.array.Gallery118471_photo_files);
		if (position >= 0 && position < fileNames.length && fileNames[position] != "") {
			result = ASSET_ROOT + "/" + fileNames[position];
		}
		return result;
	}

	/**
	 * Has two routes. Before API 9, unless LegacyWallpaperHelper reports a legacy device, the
	 * asset is streamed straight into WallpaperManager. Otherwise the image is saved to the
	 * gallery, resolved to a MediaStore content Uri and offered through an ACTION_ATTACH_DATA
	 * chooser, so the chosen app applies it.
	 */
	private void setAsWallpaper(final int position) {
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !LegacyWallpaperHelper.isLegacyDevice()) {
				if (canSetWallpaper) {
					String assetPath = getPhotoPath(position);
					InputStream is = null;
					if (assetPath != "") {
						try {
							// Set before setStream so the wallpaper-changed broadcast finds it
							// true; it is reset on failure so no success toast follows.
							wallpaperPending = true;
							is = getResources().getAssets().open(assetPath);
							try {
								WallpaperManager.getInstance(Gallery118471_Content.this)
										.setStream(is);
							} finally {
								is.close();
							}
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(
									this,
									R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
						}
					}
				}
			} else {
				if (canSetWallpaper) {
					String assetPath = getPhotoPath(position);
					if (assetPath != "") {
						Uri wallpaperUri = saveToGallery(position, canSetWallpaper);
						File f = new File(wallpaperUri.getPath());
						InputStream is = null;
						String path = f.getAbsolutePath();
						Uri uriTarget = null;
						// Looks up the saved file by its absolute path in the _data column. On a
						// hit the existing row's id is reused, e.g. id 42 gives
						// EXTERNAL_CONTENT_URI/42.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.Media._ID },
								"_data=? ", new String[] { path }, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(MediaStore.MediaColumns._ID));
							uriTarget = Uri.withAppendedPath(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id));
						} else if (f.exists()) {
							// If the scanner has not indexed the file yet, a row is inserted for
							// it directly so that a content Uri is available at once.
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, path);
							uriTarget = getContentResolver().insert(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (uriTarget != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(uriTarget, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// When no app handles ACTION_ATTACH_DATA, a fallback dialog is
								// shown if LegacyWallpaperHelper allows it; otherwise the asset is
								// streamed to WallpaperManager as on the older route.
								if (LegacyWallpaperHelper.canOpenChooser()) {
									LegacyWallpaperHelper
											.showFallbackDialog(Gallery118471_Content.this);
								} else {
									try {
										if (assetPath != "") {
											try {
												wallpaperPending = true;
												is = getResources().getAssets()
														.open(assetPath);
												try {
													WallpaperManager.getInstance(
															Gallery118471_Content.this)
															.setStream(is);
												} finally {
													is.close();
												}
											} catch (IOException ex) {
												wallpaperPending = false;
												Toast.makeText(
														this,
														R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {

									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;

		int position = viewPager.getCurrentItem();
		if (position != -1) {
			// Items are told apart by the group ids set in onCreateContextMenu: 1 is wallpaper,
			// which goes through the storage permission check, and 3 is share. Group 2 is consumed
			// without any action.
			switch (item.getGroupId()) {
			case 2:
				break;
			case 1:
				if (canSetWallpaper) {
					ensureStoragePermission();
				}
				break;
			case 3:
				if (canShare) {
					Intent intent = createShareIntent(position);
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			default:
				result = super.onContextItemSelected(item);
				break;
			}
		} else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();

		if (savedInstanceState != null) {
			// A restored bundle that lacks the key gives true, not defaultCaptions.
			captionsShown = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
		} else {
			captionsShown = defaultCaptions;
		}
		imageLoader = ImageLoader.create(this);

		// Listen for wallpaper changed to display toast
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Unregistered in onDestroy, so the receiver stays active even while the activity is in
		// the background.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);

		// A 16 dp gap between pages converted to pixels, e.g. 32 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(pagerAdapter);

		// The activity itself is registered as the pager's listener, which is why it implements
		// the OnPageChangeListener methods further down.
		viewPager.setOnPageChangeListener(this);
		// Opens at the index_position extra when present; a missing extra or -1 leaves the pager
		// on its first page.
		if (useIntentIndex) {
			int position = -1;
			Bundle intentExtras = getIntent().getExtras();
			if (intentExtras != null) {
				position = intentExtras.getInt("index_position", -1);
			}
			if (position != -1) {
				viewPager.setCurrentItem(position, false);
			}
		}
		AdHelper.showBanner(this, findViewById(R.id.contentAdLayout),
				AdSettings.AdSizeType.BANNER);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// The group ids here, 1 and 3, are what onContextItemSelected switches on.
		if (canSetWallpaper) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (canShare) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// The caption toggle is offered only when defaultCaptions is true, so with its current
			// false value the item is removed.
			if (!defaultCaptions) {
				menu.removeItem(R.id.captions);
			}
			if (!canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (canShare) {
			// Share is added in code rather than from the menu resource, always shown as an action
			// with the share icon.
			MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; the two calls must stay matched.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.captions:
			// The current page animates the change and every other fragment still reachable
			// through photoRefs switches without animation. Pages created later read captionsShown
			// in getItem.
			captionsShown = !captionsShown;
			int position = viewPager.getCurrentItem();
			updateFragment(position, captionsShown, true);
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> reference = pagerAdapter.photoRefs.get(i);
				PhotoViewerFragment fragment = (PhotoViewerFragment) (reference != null ? reference
						.get() : null);
				if (i != position && fragment != null) {
					fragment.updateCaptions(captionsShown, false);
				}
			}
			break;
		case R.id.share:
			int viewpagerIndex = viewPager.getCurrentItem();
			startActivity(createShareIntent(viewpagerIndex));
			break;
		case R.id.set_as_wallpaper:
			// Takes the same permission route as the wallpaper context item.
			ensureStoragePermission();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Refreshes the page at position and the one after it; updateFragment ignores position + 1
		// past the last page.
		updateFragment(position, captionsShown, false);
		updateFragment(position + 1, captionsShown, false);
	}

	@Override
	public void onPageSelected(int position) {
		// Clears the pager's pageState, then brings the page at position in line with
		// captionsShown.
		this.viewPager.pageState = null;
		updateFragment(position, captionsShown, false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
			int[] grantResults) {
		switch (requestCode) {
		case REQUEST_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(viewPager.getCurrentItem());
			}
			return;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reapplies the saved flag with the same default of true used in onCreate.
			captionsShown = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Stores the caption flag under CAPTION_STATE_KEY for onCreate and
			// onRestoreInstanceState to read back.
			savedInstanceState.putBoolean(CAPTION_STATE_KEY, captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Runs setAsWallpaper at once if write access is already held. Otherwise it requests the
	 * permission, first showing a rationale dialog when the system says one is due, and a grant
	 * resumes the action in onRequestPermissionsResult. A denial, or the dialog's negative button,
	 * ends the flow.
	 */
	private void ensureStoragePermission() {
		storageRequestCode = REQUEST_STORAGE;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener requestListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Passes storageRequestCode, which was set to REQUEST_STORAGE above,
							// so the result reaches the same case in onRequestPermissionsResult.
							ActivityCompat.requestPermissions(Gallery118471_Content.this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									storageRequestCode);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							break;
						}
					}
				};
				new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
						.setPositiveButton(android.R.string.ok, requestListener).setNegativeButton(android.R.string.cancel, requestListener).create()
						.show();
			} else {
				ActivityCompat
						.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								REQUEST_STORAGE);
			}
		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	@Override
	protected boolean useImageBackground() {
		return true;
	}

	@Override
	public String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getAnalyticsName() {
		return "Photo";
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery118471_activity_title);
	}

	@Override
	protected boolean shouldShowBanner() {
		// Defers to the shared ActivityHelper with the key none.
		return activityHelper.shouldShow(this, "none");
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected int getThemeStyle() {
		// Maps each Unpinned detail theme to its Pinned counterpart and leaves any other style as
		// it is.
		int style = super.getThemeStyle();
		if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			style = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (style == R.style.DetailOverrides_UnpinnedNoImage) {
			style = R.style.DetailOverrides_PinnedNoImage;
		}
		return style;
	}
}
