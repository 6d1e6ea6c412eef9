/*
 * Shows photo thumbnails in a grid or list from asset paths named in a string array; a tap opens a
 * detail activity at that index, and a long press offers set-as-wallpaper and share. onCreate
 * sizes the thumbnails before building the adapter, whose view holders read thumbSize.
 * selectedPosition and permissionRequestCode carry the chosen photo across the asynchronous
 * storage permission request, and wallpaperPending links setAsWallpaper to WallpaperReceiver so
 * the success toast appears only for a change this activity made. A wallpaper is set either by
 * streaming the asset to WallpaperManager or by copying it to public storage, indexing it in
 * MediaStore and offering an ATTACH_DATA chooser. Sharing sends a content URI that
 * FileAssetProvider resolves back to the asset.
 */
package com.mivorio.dev660614.app718910;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery118471 extends MivorioActivity {

	/**
	 * Static, so every instance of this activity shares it; it only decides whether the banner
	 * shows.
	 */
	private static ActivityHelper activityHelper = new ActivityHelper();

	PhotoAdapter adapter;
	private int lastSelected = -1;
	/**
	 * Gates both the wallpaper context menu entry and setAsWallpaper itself.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isLegacyDevice();
	private boolean shareEnabled = true;
	/**
	 * Set just before the wallpaper is written and cleared on failure or once the change broadcast
	 * arrives.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both are computed in onCreate; thumbSize must be set before any view holder is created.
	 */
	private int thumbSize = 0;
	private int spanCount = 0;
    /**
     * 1 selects the grid; 0 or any other value gives a linear list.
     */
    private int layoutType = 1;
    /**
     * Starts at -1 so the style is fetched only once, in onCreate.
     */
    int styleId = -1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 2 matches the permissionRequestCode set in onContextItemSelected. On a grant, the
        // wallpaper action is replayed for the saved selectedPosition. A denial or an empty result
        // does nothing and skips super.
        switch (requestCode) {
            case 2:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, yay! Do the task that requires the permission
                    setAsWallpaper(selectedPosition);

                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Field initializers read the enclosing activity's resources when the adapter is built.
         * Thumbnails come from this array, while the context menu actions use
         * Gallery118471_photo_files through getPhotoPath, so the two arrays must match entry by
         * entry.
         */
        int photoFilesRes = R.array.Gallery118471_photo_index_files;
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(photoFilesRes);

        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        private Context context;

        public PhotoAdapter(final Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.create(context);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(final View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                // With both options off, no listener is attached and a long press shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    // Square thumbnails of the size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View v) {
                int position = this.getAdapterPosition();
                try {
                    // The detail activity is looked up by name; if that class is absent, the tap
                    // is silently ignored.
                    Class clazz = Class.forName("com.mivorio.dev660614.app718910.Gallery118471_Content");
                    Intent intent = new Intent(Gallery118471.this, clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    new IntentLauncher(Gallery118471.this, intent).run();

                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group id names the action:
                // Menu.FIRST (1) for wallpaper and 3 for share. onContextItemSelected decodes
                // both.
                int position = this.getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }

        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder == null) {
                return;
            }

            if (viewHolder.thumbnail == null) {
                return;
            }

            // Thumbnail assets live under this folder, and the same prefix appears in
            // getPhotoPath.
            String imageSource = "Gallery118471/gallery_718910_660614_118471/" + photoFiles[position];

            //Create a callback for updating this particular ImageView
            TagMatchingImageCallback callback = new TagMatchingImageCallback(viewHolder.thumbnail,
                    imageSource);

            // Using setTag() to avoid creating an ImageView sub-class.
            viewHolder.thumbnail.setTag(imageSource);

            BitmapDrawable bitmap = imageLoader.load(imageSource, callback);
            //This may have been a synchronous load, if so then set the ImageView's image now.
            if (bitmap != null) {
                // The image was available at once, so it is set directly and the tag is cleared.
                viewHolder.thumbnail.setImageDrawable(bitmap);
                viewHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(v);
        }

    }

	/**
	 * No items are handled here; every selection goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		/* Handle item selection */
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. Wallpaper changes made elsewhere reach
	 * it too, but they show no toast because wallpaperPending is false.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

    /**
     * Both fields hold state across the asynchronous permission request, for
     * onRequestPermissionsResult to use.
     */
    int permissionRequestCode;
    private int selectedPosition;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position; -1 is RecyclerView.NO_POSITION, returned when the
		// holder was no longer bound as the menu opened.
		int position = item.getItemId();
		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case Menu.FIRST:
			if (wallpaperEnabled) {

                // 2 is the request code that onRequestPermissionsResult handles.
                permissionRequestCode = 2;
                selectedPosition = position;

                // Here, thisActivity is the current activity
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // OK requests the permission again; Cancel closes the dialog with nothing
                        // set.
                        String message = getString(R.string.file_save_permission_request);

                        DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Gallery118471.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }

                        };

                        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onclick).setNegativeButton(android.R.string.cancel, onclick).create().show();

                        // Show an explanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response! After the user
                        // sees the explanation, try again to request the permission.

                    } else {

                        // No explanation needed, we can request the permission.

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionRequestCode);
                    }
                } else {

                    // Permission has already been granted
                    setAsWallpaper(position);
                }
			}
			// The item is consumed even when wallpaper is disabled.
			return true;
		case 2:
			// Group 2 is consumed without any action.
			return true;
		case 3:
			if (shareEnabled) {
				Intent shareIntent = null;
				if (shareEnabled) {
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					String assetPath = getPhotoPath(position);
					if (assetPath  != "") {
						// The path after the authority is the asset path, because the provider
						// strips the leading slash before opening it.
						shareIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("content://com.mivorio.dev660614.app718910.provider.FileAssetProvider/"
										+ assetPath));
						// Wrapping the intent in a chooser lets the user pick the receiving app
						// each time.
						shareIntent = Intent.createChooser(shareIntent,
								getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				return true;
			} else {
				return true;
			}
		default:
			return super.onContextItemSelected(item);
		}
	}

	private void setAsWallpaper(final int position) {
		if (wallpaperEnabled) {
			// Only below Gingerbread, on devices the helper does not mark as legacy, is the asset
			// streamed straight to WallpaperManager; every other device uses the copy-and-chooser
			// route.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD
					&& !LegacyWallpaperHelper.isLegacyDevice()) {
				String assetPath = getPhotoPath(position);
				if (assetPath != "") {
					try {
						// Set before setStream so that the WALLPAPER_CHANGED broadcast that
						// follows finds it true and shows the success toast.
						wallpaperPending = true;
						InputStream ims = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(ims);
						} finally {
							// The stream is closed even if setStream throws.
							ims.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else if (wallpaperEnabled) {
				String assetPath = getPhotoPath(position);
				if (assetPath != "") {

					Uri uri = null;

					// With makeWallpaper true, the copy is named after "wallpaper" plus the
					// asset's extension.
					File wallpaperFile = new File(copyPhotoToStorage(position, wallpaperEnabled).getPath());

					final String wallpaperPath = wallpaperFile.getAbsolutePath();
					// Get the content resolver
					final ContentResolver cr = getContentResolver();
					// Get the cursor
					Cursor cursor = cr.query(Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { BaseColumns._ID }, MediaColumns.DATA + "=? ",
							new String[] { wallpaperPath }, null);
					// The copy is looked up in MediaStore by its DATA path; a match gives
					// EXTERNAL_CONTENT_URI plus the row id, so id 42 yields ".../42".
					if (cursor != null && cursor.moveToFirst()) {
						// Get the current file's image id
						int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
						// Get the current file's uri
						uri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(id));
					} else if (wallpaperFile.exists()) {
						// The file does not exist in the media store, add it
						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DATA, wallpaperPath);
						// The media scanner broadcast sent after the copy may not have been
						// processed yet, so the row is inserted directly.
						uri = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					// The cursor is closed on both the found and the not-found path.
					if (cursor != null) {
						cursor.close();
					}

					// Without a URI, nothing is launched and no message is shown.
					if (uri != null) {

						Intent intent = new Intent(
								Intent.ACTION_ATTACH_DATA);
						// ATTACH_DATA with an image type lets installed apps offer to use the
						// image, for example as wallpaper.
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("mimeType", "image/*");
						String title = getString(R.string.set_as_chooser_title);
						Intent chooserIntent = Intent.createChooser(intent, title);
						// NEW_TASK starts the chosen app in its own task.
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try {
							startActivity(chooserIntent);
						} catch (ActivityNotFoundException e) {
							// When no activity handles the chooser, the helper's dialog is shown
							// if it allows; otherwise the asset is streamed to WallpaperManager as
							// in the pre-Gingerbread branch.
							if (LegacyWallpaperHelper.canOpenChooser()) {
								LegacyWallpaperHelper.showFallbackDialog(this);
							} else {
								try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream ims = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(ims);
                                            } finally {
                                                ims.close();
                                            }
                                        } catch (IOException ex) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
								} catch(NullPointerException npe)
								{
									// ignored
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @param position
	 *            the index of the photo
	 * @return the path to the photo
	 */
	private String getPhotoPath(int position) {
		String photoFileList[] = getResources().getStringArray(
				com.mivorio.dev660614.app718910.R.array.Gallery118471_photo_files);
		// Example: an entry "a.jpg" becomes "Gallery118471/gallery_718910_660614_118471/a.jpg",
		// the folder the thumbnails load from.
		return photoFileList[position] != "" ? "Gallery118471/gallery_718910_660614_118471/" + photoFileList[position] : "";
	}

	private Uri copyPhotoToStorage(int position, boolean makeWallpaper) {
		Uri wallpaperImageUri = null;

		try {
			String assetPath = getPhotoPath(position);
			if (assetPath != "") {
		        Uri uri = Uri.parse(assetPath);
		        if(uri != null) {
		            // The extension starts at the last dot, so "a.jpg" gives ".jpg", and with
		            // makeWallpaper the first copy becomes "wallpaper.jpg".
		            String path = uri.getLastPathSegment();
		            String extension = path.substring(path.lastIndexOf("."));
		            String fileName = null;
		            if(makeWallpaper) {
		                fileName = "wallpaper";
		                if(path != null && "".equals(path)) {
		                    fileName = "wallpaper";
		                    extension = ".jpg";
		                } else {
		                    extension = path.substring(path.lastIndexOf("."));
		                    fileName = "wallpaper";
		                }
		            } else {
		                fileName = path;
		                if(path == null || "".equals(path)) {
		                    fileName = "image";
		                    extension = ".jpg";
		                }
		            }

		            File destinationFile = null;
		            File externalStorageDir = null;
		            
		            // Froyo and later use the public Pictures directory; earlier versions build
		            // the same Pictures path under the external storage root.
		            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
		                externalStorageDir = new File(Environment.getExternalStoragePublicDirectory(
		                        Environment.DIRECTORY_PICTURES), File.separator + "Tekken Wallpaper Fanart");					
					} else {
		                externalStorageDir = new File(Environment.getExternalStorageDirectory()
		                        + File.separator + "Pictures" + File.separator + "Tekken Wallpaper Fanart");					
					}

		            // The folder is created on first use.
		            if(!externalStorageDir.exists()) {
                        externalStorageDir.mkdirs();
					}
		            
		            String fileUri = externalStorageDir.getAbsolutePath();
		            if (fileUri != null) {
		                // A suffix is added when the name is taken, so earlier copies are never
		                // overwritten.
		                fileUri = uniqueFileUri(fileUri, fileName, extension);
		            }
		            if(fileUri != null) {
		                wallpaperImageUri = Uri.parse(fileUri);
		                if(wallpaperImageUri != null) {
		                    // The filesystem path is recovered from the file URI to open the
		                    // destination.
		                    path = wallpaperImageUri.getPath();
		                    destinationFile = new File(path);
		                }
		            }

		            if(destinationFile != null) {
		    			// The scan broadcast asks the media scanner to index the new file, which
		    			// the MediaStore lookup in setAsWallpaper depends on.
		    			copyAsset(getResources().getAssets().openFd(assetPath), destinationFile);
	                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperImageUri));
		            }

                }
			}
		} catch (IOException e1) {
			// The URI is assigned before the copy, so a failure during the copy still returns the
			// destination URI.
			e1.printStackTrace();
		}

		return wallpaperImageUri;
	}

    private static String uniqueFileUri(String uriPrefix, String fileName, String fileExtension) {
        String fullName = fileName + fileExtension;
        File file = new File(uriPrefix, fullName);
        int i = 0;
        while (file.exists()) {
            i++;
            fullName = fileName + i + fileExtension;
            file = new File(uriPrefix, fullName);
        }
        return "file://" + uriPrefix + File.separator + fullName;
    }

	/**
	 * Streams the asset into the file in 8 KB chunks until read returns -1, then closes both
	 * streams in finally. Copy and close errors are logged and rethrown to the caller.
	 */
	private static void copyAsset(final AssetFileDescriptor afd, final File file) throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	        final int BUFFER_SIZE = 8192;
	        final byte[] buffer = new byte[BUFFER_SIZE];
	        in = new BufferedInputStream(afd.createInputStream());

	        out = new BufferedOutputStream(new FileOutputStream(file));

	        int bytesRead;
	        while ((bytesRead = in.read(buffer)) != -1) {
	            out.write(buffer, 0, bytesRead);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        throw e;
	    } finally {
	        try {
	            if (in != null) {
	                in.close();
	            }
	            if (out != null) {
	                out.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }

	    }
	}

    @Override
    protected final boolean usesNavigation() {
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getAnalyticsName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery118471_activity_title);
    }

    @Override
    protected final boolean shouldShowBanner() {
        // Passes this activity and the key "none" to the shared helper.
        return activityHelper.shouldShow(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, filter);

        if(styleId == -1) {
            styleId = RecyclerViewMaterialAdapter.getStyle(this);
        }

        initLayout();

        recyclerView = findViewById(R.id.recycler);
        if(recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Cell size is a third of the shorter screen side, the span count is rounded up, and
            // the size is then spread across the width. Example: at 1920x1080, 640 is capped to
            // 360, 1920/360 = 5.33 gives 6 spans, so cells are 320.
            thumbSize = display.getWidth() / 3;
            if(thumbSize > display.getHeight() / 3) {
                thumbSize = display.getHeight() / 3;
            }

            spanCount = display.getWidth() / thumbSize;
            // Rounds the span count up whenever the division left a remainder.
            if(spanCount < (double) display.getWidth() / thumbSize) {
                spanCount++;
            }

            thumbSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 0:
					// use a linear layout manager
					layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
					// use a grid layout manager
					layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
					layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // Created only after thumbSize is final, because its view holders size each thumbnail
            // from it.
            adapter = new PhotoAdapter(this);

            switch(layoutType) {
                case 0:
                    break;
                case 1:
                    // Add space between grid items
                    recyclerView.addItemDecoration(new GridSpacingDecoration(this));
                    break;
                default:
                    break;
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // The banner is requested even when the layout has no RecyclerView.
        AdHelper.showBanner(this, contentAdLayout, AdSettings.AdSizeType.BANNER);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Balances the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);

	}

    @Override
    protected void onStart() {
        super.onStart();
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    protected void onStop() {
        super.onStop();
    }

}
