/*
 * Runs the index and viewer screens under Robolectric with native graphics, so decoded photos have
 * real pixels. Helpers reach into the viewer's pager adapter for the fragment at a position, and
 * count the thumbnails that finished loading. Ui.waitFor holds the checks until work on the
 * loader's worker has landed. Two tests drive ImageLoader directly: one for the cache, one for
 * loads that arrive just as the worker runs out of work.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The photo index, opening a photo, swiping with captions, the action bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScreensTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void indexShowsOneLoadedThumbnailPerIndexEntry() throws Exception {
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        int entries = resources.getStringArray(R.array.Gallery118471_photo_index_files).length;
        assertEquals(entries, grid.getAdapter().getItemCount());
        // Only attached grid children are counted, so this passes once every entry is laid out and
        // loaded.
        Ui.waitFor(() -> loadedThumbnails(grid) == entries);
        assertTrue(grid.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // The grid's left padding must equal 2dp in pixels, rounded as dpToPx rounds.
        assertEquals(DimensionUtils.dpToPx(index, 2f), grid.getPaddingLeft());
        assertEquals(resources.getString(R.string.Gallery118471_activity_title), index.getTitle());
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, index.getThemeResId());
    }

    @Test
    public void tappedThumbnailOpensViewerAtItsPhotoWithTitleAndCaption() throws Exception {
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        RecyclerView grid = index.findViewById(R.id.recycler);
        // Position 1 is the second thumbnail; the click starts the viewer with that index as an
        // extra.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery118471_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        // Only create runs here, so the loader exists but the screen is not yet started.
        ActivityController<Gallery118471_Content> controller =
                Robolectric.buildActivity(Gallery118471_Content.class, started).create();
        // Reflection reads the viewer's imageLoader and then its loaderTask field, the object
        // locked below.
        Object loadTask = ReflectionHelpers.getField(
                ReflectionHelpers.getField(controller.get(), "imageLoader"), "loaderTask");
        Gallery118471_Content viewer = controller.get();
        synchronized (loadTask) {
            // The loader's worker waits here, so the page shows its placeholder first.
            controller.start().resume().visible();
            assertEquals(1, viewer.viewPager.getCurrentItem());
            // This is a same-instance check: the page still shows the shared gradient placeholder.
            assertSame(PlaceholderDrawables.getGradientPlaceholder(), photoOf(viewer, 1).getDrawable());
        }
        // Leaving the synchronized block lets the worker go on and deliver the bitmap.
        Ui.waitFor(() -> photoOf(viewer, 1).getDrawable() instanceof BitmapDrawable);
        // Position 1 shows the green photo, and position 2 the blue one.
        assertPhotoColour(Color.GREEN, photoOf(viewer, 1));
        View page = page(viewer, 1);
        assertEquals(resources.getStringArray(R.array.Gallery118471_photo_titles)[1],
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(resources.getStringArray(R.array.Gallery118471_photo_captions)[1],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // The viewer uses the pinned theme with a background image, unlike the index.
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, viewer.getThemeResId());
        assertEquals(resources.getString(R.string.Gallery118471_activity_title), viewer.getTitle());

        // Without the index_position extra, the viewer opens at the first photo.
        Gallery118471_Content plain = Robolectric.setupActivity(Gallery118471_Content.class);
        assertEquals(0, plain.viewPager.getCurrentItem());
    }

    @Test
    public void swipingShowsNextPhotoAndCaptionsFollowTheSavedState() throws Exception {
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        viewer.viewPager.setCurrentItem(2);
        Ui.waitFor(() -> photoOf(viewer, 2) != null && photoOf(viewer, 2).getDrawable() instanceof BitmapDrawable);
        assertPhotoColour(Color.BLUE, photoOf(viewer, 2));
        // Captions start hidden, so the panel is GONE on a fresh page.
        assertEquals(View.GONE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());

        Bundle saved = new Bundle();
        // CaptionState true in the saved bundle, which both create and restoreInstanceState
        // receive, must open the caption panel on the first page.
        saved.putBoolean("CaptionState", true);
        Gallery118471_Content restored = Robolectric.buildActivity(Gallery118471_Content.class)
                .create(saved).start().restoreInstanceState(saved).resume().visible().get();
        assertEquals(View.VISIBLE, page(restored, 0).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void upLeadsBackToTheIndexAndAboutShowsNameAndVersion() {
        Gallery118471 index = Robolectric.setupActivity(Gallery118471.class);
        Gallery118471_Content viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        // The index is the first screen and shows no Up arrow; the viewer does.
        assertFalse(showsUp(index));
        assertTrue(showsUp(viewer));

        shadowOf(viewer).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery118471.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings the existing index back instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        shadowOf(index).clickMenuItem(android.R.id.home);
        // Up on the index itself starts nothing.
        assertNull(shadowOf(index).getNextStartedActivity());

        for (AppCompatActivity screen : new AppCompatActivity[] { index, viewer }) {
            shadowOf(screen).clickMenuItem(R.id.about);
            android.support.v7.app.AlertDialog about = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(about.isShowing());
            // The title is the app name, and the message is the version text filled in from the
            // package's version name.
            assertEquals("Photo Gallery", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void imageLoaderAnswersACachedImageAtOnce() throws Exception {
        ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
        String path = "Gallery118471/gallery_718910_660614_118471/red.jpg";
        BitmapDrawable[] delivered = new BitmapDrawable[1];
        // The first load has nothing cached, so it returns null and delivers through the callback.
        assertNull(loader.load(path, bitmap -> delivered[0] = bitmap));
        Ui.waitFor(() -> delivered[0] != null);
        // A repeat load returns the same cached bitmap at once, even with no callback given.
        assertSame(delivered[0].getBitmap(), loader.load(path, null).getBitmap());
    }

    @Test
    public void imageLoaderDeliversALoadMadeAsItsWorkerFindsTheQueueEmpty() throws Exception {
        // Each second load comes just after the first is delivered, while the worker is ending.
        for (int i = 0; i < 100; i++) {
            // A new loader each round, and a wait after each load, make the second load come right
            // after the first is delivered.
            ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
            for (String photo : new String[] { "red.jpg", "green.jpg" }) {
                BitmapDrawable[] delivered = new BitmapDrawable[1];
                loader.load("Gallery118471/gallery_718910_660614_118471/" + photo, bitmap -> delivered[0] = bitmap);
                Ui.waitFor(() -> delivered[0] != null);
            }
        }
    }

    static int loadedThumbnails(RecyclerView grid) {
        int loaded = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // A thumbnail counts as loaded when it holds a bitmap and its tag has been cleared.
            loaded += thumbnail.getDrawable() instanceof BitmapDrawable && thumbnail.getTag() == null ? 1 : 0;
        }
        return loaded;
    }

    static View page(Gallery118471_Content viewer, int position) {
        // photoRefs gives, per position, a reference whose get() yields the fragment; the
        // fragment's root view is the page.
        PhotoViewerFragment fragment = (PhotoViewerFragment) viewer.pagerAdapter.photoRefs.get(position).get();
        return fragment.getView();
    }

    static ImageView photoOf(Gallery118471_Content viewer, int position) {
        // Null until the adapter holds a reference for the position, so waitFor can poll before
        // the page exists.
        return viewer.pagerAdapter.photoRefs.get(position) == null ? null : page(viewer, position).findViewById(R.id.photo);
    }

    private static boolean showsUp(AppCompatActivity screen) {
        // True when the DISPLAY_HOME_AS_UP bit is set on the action bar.
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** The placeholder photos are solid red, green and blue; the named channel leads. */
    private static void assertPhotoColour(int channel, ImageView photo) {
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int[] channels = { Color.red(pixel), Color.green(pixel), Color.blue(pixel) };
        // Maps Color.RED, GREEN and BLUE to channels 0, 1 and 2; any other value falls to blue.
        int lead = channel == Color.RED ? 0 : channel == Color.GREEN ? 1 : 2;
        for (int i = 0; i < 3; i++) {
            // The lead channel must beat each other channel by more than 40: pure green (0, 255,
            // 0) passes because 255 > 0 + 40.
            assertTrue(i == lead || channels[lead] > channels[i] + 40);
        }
    }
}
