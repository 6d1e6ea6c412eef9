/*
 * Checks that Glide reads its settings from the manifest module. It checks that a photo decodes
 * into a palette scored against the dark swatch targets, that the palette survives an encode and
 * decode round trip, and that bad streams fail with one message. It also checks how the palette
 * and colour-matrix targets hand over and draw what they receive. Native graphics let the pixel
 * checks see real colours.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Glide's set-up, the palette pipeline and ColorMatrixImageTarget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlidePaletteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same decoder accepts both an encoded palette and raw image bytes, as the tests below
     * feed it each.
     */
    private final PaletteDecoder decoder = new PaletteDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(app));

    @Test
    public void glideIsConfiguredByTheManifestModule() {
        assertTrue(new ManifestParser(app).parse().get(0) instanceof GlideConfiguration);
        // getDecodeFormat is reached by reflection and must report ARGB_8888.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(Glide.get(app), "getDecodeFormat"));
    }

    @Test
    public void photoBecomesAPaletteThatSurvivesEncoding() throws IOException {
        Palette palette = photoPalette();
        // The targets come back in this exact order, since list equality checks order too.
        assertEquals(Arrays.asList(SwatchTargets.DARK_GRAY, SwatchTargets.DARK_RED, SwatchTargets.DARK_GREEN,
                SwatchTargets.DARK_YELLOW, SwatchTargets.DARK_BLUE, SwatchTargets.DARK_ORANGE, SwatchTargets.DARK_BROWN,
                SwatchTargets.DARK_TAN), palette.getTargets());
        int rgb = palette.getDominantSwatch().getRgb();
        // The dominant colour must lie within 9 of 0xB0, 0x3A and 0x2E in each channel.
        assertTrue(Math.abs(Color.red(rgb) - 0xB0) < 10 && Math.abs(Color.green(rgb) - 0x3A) < 10
                && Math.abs(Color.blue(rgb) - 0x2E) < 10);
        // The dominant swatch is also the one chosen for DARK_RED.
        assertSame(palette.getDominantSwatch(), palette.getSwatchForTarget(SwatchTargets.DARK_RED));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // The encoding starts with a 0 byte; the failing-stream test writes the same byte before
        // its object.
        assertEquals(0, out.toByteArray()[0]);
        Palette back = (Palette) decoder.decode(new ByteArrayInputStream(out.toByteArray()), 0, 0).get();
        // Swatches are compared as their colour and population, in list order.
        assertEquals(swatches(palette), swatches(back));
        assertEquals(palette.getTargets(), back.getTargets());
        for (android.support.v7.graphics.Target target : palette.getTargets()) {
            // For each target, the chosen swatches must match in string form, so a null on one
            // side must be null on the other.
            assertEquals(String.valueOf(palette.getSwatchForTarget(target)), String.valueOf(back.getSwatchForTarget(target)));
        }
    }

    @Test
    public void imageThatTheDefaultFilterEmptiesStillGetsASwatch() throws IOException {
        Bitmap black = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A near-black grey: each channel is 6, saturation is 0, and lightness is about 6 / 255 ≈
        // 0.02.
        black.eraseColor(0xFF060606);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        black.compress(Bitmap.CompressFormat.PNG, 100, png);
        Palette palette = (Palette) decoder.decode(new ByteArrayInputStream(png.toByteArray()), 40, 30).get();
        assertEquals(1, palette.getSwatches().size());
        // Only DARK_GRAY accepts saturation 0, since every other target's minimum is 0.15 or more;
        // 0.02 is also under its 0.45 lightness cap.
        assertSame(palette.getDominantSwatch(), palette.getSwatchForTarget(SwatchTargets.DARK_GRAY));
    }

    @Test
    public void streamsWithoutAPaletteFail() throws IOException {
        ByteArrayOutputStream foreign = new ByteArrayOutputStream();
        foreign.write(0);
        new ObjectOutputStream(foreign).writeObject(new java.io.File("palette"));
        // A 0 byte followed by a serialized File, and a lone 0 byte: both must fail with the same
        // message.
        for (byte[] bytes : new byte[][] { foreign.toByteArray(), { 0 } }) {
            try {
                decoder.decode(new ByteArrayInputStream(bytes), 0, 0);
                fail();
            } catch (IOException e) {
                assertEquals("Cannot read palette", e.getMessage());
            }
        }
    }

    @Test
    public void paletteTargetHandsOverThePaletteAtTheOriginalSize() throws IOException {
        Palette[] loaded = new Palette[1];
        PaletteTarget target = new PaletteTarget(palette -> loaded[0] = palette);
        int[] size = new int[2];
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        // The target asks for SIZE_ORIGINAL in both dimensions, so Glide loads without scaling.
        assertEquals(Target.SIZE_ORIGINAL, size[0]);
        assertEquals(Target.SIZE_ORIGINAL, size[1]);
        Palette palette = photoPalette();
        target.onResourceReady(palette, null);
        // onResourceReady passes the same palette object to the callback.
        assertSame(palette, loaded[0]);
    }

    @Test
    public void colorMatrixTargetFiltersStartsAndStopsItsDrawable() {
        ImageView view = new ImageView(app);
        // A 100 by 100 layout gives the view a square size.
        view.layout(0, 0, 100, 100);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 gives a matrix that turns every colour grey.
        grey.setSaturation(0);

        Animated wide = new Animated(100, 50);
        ColorMatrixImageTarget plain = new ColorMatrixImageTarget(view, null);
        // With no matrix, the drawable goes in as is and stays red.
        plain.onResourceReady(wide, null);
        assertSame(wide, view.getDrawable());
        assertEquals(Color.RED, centre(view.getDrawable()));
        assertTrue(wide.isRunning());
        // The target starts the drawable and sets its loop count to -1.
        assertEquals(-1, wide.loopCount);
        plain.onStop();
        // onStop and onStart pause and resume the drawable.
        assertTrue(!wide.isRunning());
        plain.onStart();
        assertTrue(wide.isRunning());
        // A matrix applied after the load still greys the drawable on screen.
        plain.applyColorMatrix(grey);
        assertIsGrey(centre(view.getDrawable()));

        Animated square = new Animated(100, 104);
        new ColorMatrixImageTarget(view, grey).onResourceReady(square, null);
        // 100 by 104 is near square (100 / 104 ≈ 0.96) in a square view, so it is wrapped in
        // SquaringDrawable; the 100 by 50 one was not.
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertTrue(square.isRunning());
        assertIsGrey(centre(view.getDrawable()));
    }

    private Palette photoPalette() throws IOException {
        return (Palette) decoder.decode(app.getAssets().open("Gallery118471/gallery_718910_660614_118471/red.jpg"), 320, 240).get();
    }

    private static List<String> swatches(Palette palette) {
        List<String> swatches = new ArrayList<>();
        for (Palette.Swatch swatch : palette.getSwatches()) {
            swatches.add(swatch.getRgb() + "x" + swatch.getPopulation());
        }
        return swatches;
    }

    /** A red GlideDrawable that records whether it runs and its loop count. */
    private final class Animated extends GlideBitmapDrawable {
        boolean running;
        int loopCount;

        Animated(int width, int height) {
            super(app.getResources(), redBitmap(width, height));
        }

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }
    }

    private Bitmap redBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Matching the bitmap density to the display's avoids any density scaling when the bitmap
        // is drawn.
        bitmap.setDensity(app.getResources().getDisplayMetrics().densityDpi);
        return bitmap;
    }

    private static int centre(Drawable drawable) {
        // Draws the drawable into a 100 by 100 bitmap and reads pixel (50, 50).
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(out));
        return out.getPixel(50, 50);
    }

    private static void assertIsGrey(int pixel) {
        // Grey means all three channels are equal.
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
    }
}
