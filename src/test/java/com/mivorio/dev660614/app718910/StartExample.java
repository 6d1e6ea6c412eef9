/*
 * Launches the grid screen, runs the main looper until every adapter item shows a thumbnail,
 * prints the title and the count, and saves a PNG of the whole window. Native graphics mode makes
 * the window's draw produce real pixels in the bitmap.
 */
package com.mivorio.dev660614.app718910;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the phone would: launches the launcher screen, runs the UI until the
 * thumbnails show, prints what the screen holds and writes target/start-screenshot.png.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Gallery118471 screen = Robolectric.buildActivity(Gallery118471.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Ui.waitFor pumps the main looper until this holds or 10 seconds pass; it needs every
        // adapter item to be an attached child with a loaded drawable.
        Ui.waitFor(() -> countThumbnails(grid) == grid.getAdapter().getItemCount());
        int shown = countThumbnails(grid);
        System.out.println("Screen: " + screen.getTitle());
        System.out.println("Thumbnails shown: " + shown + " of " + grid.getAdapter().getItemCount());
        View root = screen.getWindow().getDecorView();
        // The decor view has been laid out by setup, so it has a nonzero size; createBitmap would
        // throw on a zero width or height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // The relative path resolves against the working directory, so the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screenshot.png");
    }

    /**
     * Counts only attached children, so items scrolled off screen are never counted.
     */
    private static int countThumbnails(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            shown += thumbnail.getDrawable() != null ? 1 : 0;
        }
        return shown;
    }
}
