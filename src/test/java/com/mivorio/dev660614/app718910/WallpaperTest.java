/*
 * Drives "set as wallpaper" from the grid and the viewer through the storage permission request
 * (code 2), with its rationale dialog and denial. Once allowed, the app copies the photo under the
 * public Pictures folder, registers it through LegacyMediaStore, and offers an ACTION_ATTACH_DATA
 * chooser for the media row. When no activity takes that intent, the app sets the bitmap through
 * WallpaperManager and toasts on the change broadcast. When a picker exists instead, a dialog
 * leads to ACTION_SET_WALLPAPER. A device without wallpaper support must lose every wallpaper
 * item.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Menu;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Setting a photo as wallpaper through the permission flow and its fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Robolectric's application for the running test, used for its package manager, permissions
     * and assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gridAsksForStorageThenCopiesThePhotoAndOffersIt() throws Exception {
        // Installed before the activity starts, so the app's media store calls land in this
        // instance.
        LegacyMediaStore mediaStore = LegacyMediaStore.install();
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        // Position 1 is the photo the copy must match, green.jpg.
        ContextMenu menu = Ui.longPress(index, grid.findViewHolderForAdapterPosition(1).itemView);
        ((MenuBuilder) menu).performItemAction(ShareTest.itemOfGroup(menu, Menu.FIRST), 0);
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] { PERMISSION }, request.requestedPermissions);
        // Drains whatever was started before the permission result, so the check after denial sees
        // only what the denial started.
        shadowOf(index).getNextStartedActivity();

        // A denial must start nothing.
        index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(index).getNextStartedActivity());

        // A grant copies the photo right away; the first registered path is that copy.
        index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        File copy = new File(mediaStore.paths.get(0));
        assertEquals("wallpaper.jpg", copy.getName());
        // The copy's grandparent is the public Pictures folder, so it sits one folder below it.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                copy.getParentFile().getParentFile());
        assertArrayEquals(asset("green.jpg"), Files.readAllBytes(copy.toPath()));
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(index.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The first insert gets id 1 from LegacyMediaStore, so the attach intent must point at
        // media row 1.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), attach.getData());
    }

    @Test
    public void viewerShowsTheRationaleFirstAndNumbersEachCopy() throws Exception {
        LegacyMediaStore mediaStore = LegacyMediaStore.install();
        // With the rationale flag set, asking for the permission must show the explanation dialog
        // first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        viewer.onOptionsItemSelected(optionsItem(viewer, R.id.set_as_wallpaper));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(viewer.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Declining the rationale must request nothing.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        // A second try through the positive button must reach the request with code 2.
        viewer.onOptionsItemSelected(optionsItem(viewer, R.id.set_as_wallpaper));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);

        // With the permission already held, the viewer's item in group 1 copies at once.
        shadowOf(app).grantPermissions(PERMISSION);
        ContextMenu menu = Ui.longPress(viewer, GalleryScreensTest.photoOf(viewer, 0));
        ((MenuBuilder) menu).performItemAction(ShareTest.itemOfGroup(menu, 1), 0);
        // The viewer starts on page 0, so the copy holds red.jpg.
        File copy = new File(mediaStore.paths.get(0));
        assertEquals("wallpaper.jpg", copy.getName());
        assertArrayEquals(asset("red.jpg"), Files.readAllBytes(copy.toPath()));
        Intent inserted = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), inserted.getData());
        // Presets wallpaper1.jpg as id 2 in the media store. The next copy must be written to that
        // name because wallpaper.jpg exists, and the media row must be found by query, id 2,
        // rather than inserted, so the list keeps two entries.
        File numbered = new File(copy.getParentFile(), "wallpaper1.jpg");
        mediaStore.paths.add(numbered.getAbsolutePath());
        viewer.onOptionsItemSelected(optionsItem(viewer, R.id.set_as_wallpaper));
        assertArrayEquals(asset("red.jpg"), Files.readAllBytes(numbered.toPath()));
        Intent found = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), found.getData());
        assertEquals(2, mediaStore.paths.size());
    }

    @Test
    public void withoutAnAppForThePhotoItStreamsOrOpensThePicker() throws Exception {
        LegacyMediaStore.install();
        shadowOf(app).grantPermissions(PERMISSION);
        // Makes starting an intent that no activity handles fail as on a phone, which sends the
        // app down its no-app path.
        shadowOf(app).checkActivities(true);
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        viewer.onOptionsItemSelected(optionsItem(viewer, R.id.set_as_wallpaper));
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // With no app for the photo, the bitmap must reach the system wallpaper directly.
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts must give exactly one toast.
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Ui.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        // A picker activity registered for ACTION_SET_WALLPAPER with the DEFAULT category, which
        // an implicit start needs in order to resolve.
        ComponentName picker = new ComponentName("com.example.picker", "com.example.picker.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter pickerFilter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        pickerFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pickerFilter);
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        ContextMenu menu = Ui.longPress(index, grid.findViewHolderForAdapterPosition(0).itemView);
        ((MenuBuilder) menu).performItemAction(ShareTest.itemOfGroup(menu, Menu.FIRST), 0);
        // With a picker present, the app shows a saved message whose positive button opens the
        // picker.
        AlertDialog fallback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.wallpaper_saved),
                ((TextView) fallback.findViewById(android.R.id.message)).getText().toString());
        fallback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeviceThatTakesNoWallpaperOffersNoWallpaperItems() {
        // Without wallpaper support the device counts as legacy, and both context menus hold only
        // the share item in group 3.
        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false);
        assertTrue(DeviceCapabilities.isLegacyDevice());
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        ContextMenu gridMenu = Ui.longPress(index, grid.findViewHolderForAdapterPosition(0).itemView);
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        ContextMenu viewerMenu = Ui.longPress(viewer, GalleryScreensTest.photoOf(viewer, 0));
        for (ContextMenu menu : new ContextMenu[] { gridMenu, viewerMenu }) {
            assertEquals(1, menu.size());
            assertEquals(3, menu.getItem(0).getGroupId());
        }
        // The options menu must have no wallpaper item either.
        assertNull(optionsItem(viewer, R.id.set_as_wallpaper));
        // Restores wallpaper support and checks that the legacy test follows it back.
        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(true);
        assertFalse(DeviceCapabilities.isLegacyDevice());
    }

    /**
     * Builds a fresh options menu; findItem gives null when the activity left the id out.
     */
    private static android.view.MenuItem optionsItem(Activity activity, int id) {
        MenuBuilder options = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(options);
        return options.findItem(id);
    }

    /**
     * Reads a bundled photo's bytes to compare with the copy the app wrote.
     */
    private byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open("Gallery118471/gallery_718910_660614_118471/" + name)) {
            return in.readAllBytes();
        }
    }
}
