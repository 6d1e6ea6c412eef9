/*
 * Drives the app's custom views and static helpers and, under native graphics, reads drawn pixels
 * back to check colours. Each test works against a fresh viewer activity. The bitmap-limit test
 * sets static limits in BitmapSampler through the layout's first hardware draw and resets them
 * afterwards so other tests see the defaults.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** The custom views and the utilities. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsUtilitiesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own viewer activity.
     */
    private final Activity activity = Robolectric.setupActivity(Gallery118471_Content.class);

    @Test
    public void slidingPanelSlidesInAtTheBottomAndOutToGone() {
        SlidingPanel panel = GalleryScreensTest.page((Gallery118471_Content) activity, 0).findViewById(R.id.caption_panel);
        // Expanding with animation plays a set of two animations over 300 ms by default while the
        // panel stays pinned to the parent bottom.
        panel.setExpanded(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(2, ((AnimationSet) panel.getAnimation()).getAnimations().size());
        assertEquals(300, panel.getAnimation().getDuration());
        int[] rules = ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Lets the slide-in finish before collapsing, so the collapse starts from a settled panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Collapsing keeps the panel visible while a one-animation set plays, and only makes it
        // GONE once that ends.
        panel.setExpanded(false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1, ((AnimationSet) panel.getAnimation()).getAnimations().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        // Once the panel is GONE and its animation cleared, collapsing again must start no
        // animation.
        panel.clearAnimation();
        panel.setExpanded(false, true);
        assertNull(panel.getAnimation());

        // The animationDuration attribute replaces the 300 ms default, here with 500 ms.
        SlidingPanel slow = new SlidingPanel(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.animationDuration, "500").build());
        slow.setExpanded(true, true);
        assertEquals(500, slow.getAnimation().getDuration());
    }

    @Test
    public void tintableImageViewTintsWithItsColourOrStateList() {
        TintableImageView red = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#ffff0000").build());
        // A plain tint colour becomes an SRC_IN colour filter; with no tint attribute there is no
        // filter.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());
        assertNull(new TintableImageView(activity, Robolectric.buildAttributeSet().build()).getColorFilter());

        // A colour state list tint must change the filter when the pressed state changes while
        // keeping SRC_IN.
        TintableImageView stateful = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/abc_tint_default").build());
        PorterDuffColorFilter normal = (PorterDuffColorFilter) stateful.getColorFilter();
        stateful.setPressed(true);
        assertNotEquals(normal, stateful.getColorFilter());
        assertEquals(PorterDuff.Mode.SRC_IN, ((PorterDuffColorFilter) stateful.getColorFilter()).getMode());
    }

    @Test
    public void firstHardwareDrawSetsTheBitmapLimitsThatSamplingUses() throws Exception {
        // A 3000 by 200 PNG decodes 750 wide with the default limits, a sample factor of 4; after
        // the limits become 512 by 256 it decodes 375 wide, a factor of 8.
        byte[] wide = png(3000, 200);
        assertEquals(750, BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(wide)).getWidth());

        // The first child of the content frame is the viewer's root layout.
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A canvas that claims hardware acceleration and reports a 512 by 256 bitmap limit, which
        // the layout's draw hands to BitmapSampler.
        root.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 512;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 256;
            }
        });
        // After that first draw the layout turns its own drawing off.
        assertTrue(root.willNotDraw());
        try {
            assertEquals(512, BitmapSampler.maxWidth);
            assertEquals(256, BitmapSampler.maxHeight);
            assertEquals(375, BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(wide)).getWidth());
        } finally {
            BitmapSampler.maxWidth = 0;
            BitmapSampler.maxHeight = 0;
        }
    }

    @Test
    public void colourRules() {
        // deltaE2000 takes two L, a, b triples; each case must match its expected distance within
        // 1e-4.
        assertEquals(2.0425, ColorUtils.deltaE2000(new double[] { 50, 2.6772, -79.7751 }, new double[] { 50, 0, -82.7485 }), 1e-4);
        assertEquals(2.3669, ColorUtils.deltaE2000(new double[] { 50, 0, 0 }, new double[] { 50, -1, 2 }), 1e-4);
        assertEquals(7.1792, ColorUtils.deltaE2000(new double[] { 50, 2.49, -0.001 }, new double[] { 50, -2.49, 0.0009 }), 1e-4);
        assertEquals(27.1492, ColorUtils.deltaE2000(new double[] { 50, 2.5, 0 }, new double[] { 73, 25, -18 }), 1e-4);
        // Darkening white must give 0xffcccccc.
        assertEquals(0xffcccccc, ColorUtils.darken(Color.WHITE));
        // The darkness cut-off lies between grey 0x80, counted dark, and 0x83, counted light.
        assertTrue(ColorUtils.isDark(0xff808080));
        assertFalse(ColorUtils.isDark(0xff838383));

        Drawable placeholder = PlaceholderDrawables.getGradientPlaceholder();
        // The placeholder is built once and the same instance handed out after.
        assertSame(placeholder, PlaceholderDrawables.getGradientPlaceholder());
        Bitmap drawn = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        placeholder.setBounds(0, 0, 10, 100);
        placeholder.draw(new Canvas(drawn));
        // Drawn over 100 rows, the gradient must be fully clear at the top row and above 0xd0
        // alpha at the bottom row.
        assertEquals(0, Color.alpha(drawn.getPixel(5, 0)));
        assertTrue(Color.alpha(drawn.getPixel(5, 99)) > 0xd0);

        RoboMenuItem item = new RoboMenuItem();
        ColorDrawable icon = new ColorDrawable(Color.WHITE);
        item.setIcon(icon);
        // A white icon tinted blue must draw pure blue.
        MenuIconTinter.tintIcon(item, Color.BLUE);
        Bitmap tinted = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        item.getIcon().setBounds(0, 0, 4, 4);
        item.getIcon().draw(new Canvas(tinted));
        assertEquals(Color.BLUE, tinted.getPixel(2, 2));
        // An item with no icon and a null item are both passed over without an exception, and no
        // icon is added.
        RoboMenuItem bare = new RoboMenuItem();
        MenuIconTinter.tintIcon(bare, Color.BLUE);
        MenuIconTinter.tintIcon(null, Color.BLUE);
        assertNull(bare.getIcon());

        // 12 (binary 1100) and 4 (binary 0100) differ only in the bit worth 8.
        assertTrue(BitUtils.hasFlag(12));
        assertFalse(BitUtils.hasFlag(4));
    }

    @Test
    public void animationHelpersSkipGoneViewsAndHideAtTheEnd() {
        View shown = new View(activity);
        View gone = new View(activity);
        gone.setVisibility(View.GONE);
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        // The same fade starts on the visible view but is skipped for the GONE one.
        new AnimationStarter(shown, fade).run();
        new AnimationStarter(gone, fade).run();
        assertSame(fade, shown.getAnimation());
        assertNull(gone.getAnimation());

        // The end of the animation must leave the view GONE.
        new VisibilityAnimationListener(shown).onAnimationEnd(fade);
        assertEquals(View.GONE, shown.getVisibility());
    }

    /**
     * Compresses a blank bitmap of the given size; only the dimensions matter to the sampling
     * checks.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
