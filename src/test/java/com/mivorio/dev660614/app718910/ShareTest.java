/*
 * Checks that the grid's and the viewer's share items start a chooser whose inner ACTION_SEND
 * intent carries a JPEG stream URI under FileAssetProvider for the photo in view. It then uses
 * that same URI through the content resolver to check the provider's name, size and type columns
 * and the bytes it serves against the bundled asset. itemOfGroup finds a menu item by group,
 * sharedStream clicks it, and streamOf checks the chooser wrapper and unwraps the shared URI.
 * WallpaperTest reuses itemOfGroup.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Sharing a photo, and FileAssetProvider serving it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Joined with FOLDER and a file name this is the exact URI the app shares; FOLDER alone is
     * also the asset path under the assets root.
     */
    private static final String PROVIDER = "content://com.mivorio.dev660614.app718910.provider.FileAssetProvider/";
    private static final String FOLDER = "Gallery118471/gallery_718910_660614_118471/";

    @Test
    public void gridContextMenuSharesTheLongPressedPhoto() {
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        // Long-presses the cell at adapter position 2, which the last assertion expects to be
        // blue.jpg.
        ContextMenu menu = Ui.longPress(index, grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(index.getString(R.string.photo_context_menu_title),
                ((com.android.internal.view.menu.ContextMenuBuilder) menu).getHeaderTitle().toString());
        // Share is found by its group, 3, rather than by place in the menu, and must carry item id
        // 2.
        MenuItem share = itemOfGroup(menu, 3);
        assertEquals(2, share.getItemId());
        // itemOfGroup throws unless some item sits in group Menu.FIRST, so this checks that a
        // second group exists beside share.
        assertEquals(Menu.FIRST, itemOfGroup(menu, Menu.FIRST).getGroupId());
        assertEquals(PROVIDER + FOLDER + "blue.jpg", sharedStream(index, menu, share));
    }

    @Test
    public void viewerSharesTheCurrentPhotoFromOptionsAndContextMenu() {
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        MenuBuilder options = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(options);
        MenuItem share = options.findItem(R.id.share);
        // Share must always show as an action button and carry an icon.
        assertTrue(((com.android.internal.view.menu.MenuItemImpl) share).requiresActionButton());
        assertTrue(share.getIcon() != null);
        viewer.onOptionsItemSelected(share);
        // Selecting the options item starts the chooser at once, so the next started activity is
        // read straight away.
        String first = streamOf(shadowOf(viewer).getNextStartedActivity(), viewer);
        assertEquals(PROVIDER + FOLDER + "red.jpg", first);

        // The viewer opens on page 0, red.jpg; moving to page 1 must make the context menu share
        // green.jpg instead.
        viewer.viewPager.setCurrentItem(1);
        ContextMenu menu = Ui.longPress(viewer, GalleryScreensTest.photoOf(viewer, 1));
        String second = sharedStream(viewer, menu, itemOfGroup(menu, 3));
        assertEquals(PROVIDER + FOLDER + "green.jpg", second);
        assertNotEquals(first, second);
    }

    @Test
    public void providerDescribesAndServesTheAsset() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(PROVIDER + FOLDER + "green.jpg");
        byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + "green.jpg"));
        // A null projection asks for every column, so the provider must supply the display name,
        // size and mime_type columns unasked.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("green.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size column must equal the full byte count read from the asset itself.
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r")) {
            // Reads exactly the descriptor's declared length; readNBytes returns fewer bytes if
            // the stream ends early, so a short or wrong range fails the array compare.
            assertArrayEquals(asset, read(file.createInputStream(), file.getLength()));
        }
        try (AssetFileDescriptor file = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
            assertArrayEquals(asset, read(file.createInputStream(), file.getLength()));
        }
        // Names a file missing from the asset folder, which must fail with FileNotFoundException
        // and this exact message.
        Uri missing = Uri.parse(PROVIDER + FOLDER + "none.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    /**
     * Returns the first item of the group in menu order, or fails the test with the group in the
     * message.
     */
    static MenuItem itemOfGroup(Menu menu, int group) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item in group " + group);
    }

    /**
     * Clicks the item with flags 0 as the menu would, then reads the chooser it started.
     */
    private static String sharedStream(Activity activity, ContextMenu menu, MenuItem item) {
        ((MenuBuilder) menu).performItemAction(item, 0);
        return streamOf(shadowOf(activity).getNextStartedActivity(), activity);
    }

    /**
     * Checks the chooser title and the inner SEND intent's image/jpeg type and returns its stream
     * URI as text, such as PROVIDER + FOLDER + "red.jpg".
     */
    private static String streamOf(Intent chooser, Activity activity) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        return read(in, -1);
    }

    /**
     * A negative length reads to end of stream; both forms close the stream through
     * try-with-resources.
     */
    private static byte[] read(InputStream in, long length) throws IOException {
        try (InputStream stream = in) {
            return length < 0 ? stream.readAllBytes() : stream.readNBytes((int) length);
        }
    }
}
