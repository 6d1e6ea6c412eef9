/*
 * Drives the real screens under Robolectric and reads analytics back from the log messages tagged
 * Flurry. It checks the launch and page-view events, and that logging stops once every open
 * session has ended. It also checks that ad slots stay hidden with no banner event, and when an
 * interstitial helper runs its deferred action.
 */
package com.mivorio.dev660614.app718910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Analytics through the Flurry stand-in, and the ad slots through AdHelper. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {

    @Test
    public void screensLogLaunchAndPageViewsWhileTheSessionLasts() {
        while (FlurryLogger.isEnabled()) {
            FlurryLogger.endSession(); // sessions that earlier tests in this sandbox left open
        }
        ShadowLog.clear();
        ActivityController<Gallery118471> index = Robolectric.buildActivity(Gallery118471.class).setup();
        ActivityController<Gallery118471_Content> viewer = Robolectric.buildActivity(Gallery118471_Content.class).setup();
        List<String> events = events();
        assertEquals(1, count(events, "event app_launch {package_name=com.mivorio.dev660614.app718910}"));
        // Counts are by substring: activity_type=Photo also matches activity_type=Photo Index, so
        // two matches mean one plain Photo view plus the index's one.
        assertEquals(2, count(events, "event page_view"));
        assertEquals(2, count(events, "activity_type=Photo"));
        assertEquals(1, count(events, "activity_type=Photo Index"));
        for (String event : events) {
            assertTrue(event.contains("package_name=com.mivorio.dev660614.app718910") || event.startsWith("session"));
        }

        index.stop();
        // Two sessions were opened, so logging stays on until the second screen stops too.
        assertTrue(FlurryLogger.isEnabled());
        viewer.stop();
        assertFalse(FlurryLogger.isEnabled());
        int logged = events().size();
        // With no session open, these calls add no log entries.
        FlurryLogger.logPageView("Photo");
        FlurryLogger.logBannerAd();
        assertEquals(logged, events().size());
    }

    @Test
    public void adSlotsStayHiddenWhenNoHandlerTakesThem() {
        Activity index = Robolectric.setupActivity(Gallery118471.class);
        Activity viewer = Robolectric.setupActivity(Gallery118471_Content.class);
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
        View slot = viewer.findViewById(R.id.contentAdLayout);
        assertEquals(View.GONE, slot.getVisibility());
        slot.setVisibility(View.VISIBLE);
        // refresh repeats the check for the slot last passed to showBanner, which is the viewer's,
        // and sets it GONE again.
        AdHelper.refresh();
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, count(events(), "banner_ad"));

        MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();
        assertFalse(helper.shouldShow(index, "none"));
        assertTrue(helper.shouldShow(index, "content"));
    }

    @Test
    public void interstitialRunsTheDeferredActionOnceAtTheRightTime() {
        int[] runs = new int[1];
        Runnable action = () -> runs[0]++;
        Interstitial ad = new Interstitial();

        // IDLE and LOADING run the action at once; FINISHED with canShow false also runs it and
        // returns false.
        ad.state = InterstitialState.IDLE;
        assertTrue(ad.showInterstitial(action));
        assertEquals(1, runs[0]);
        ad.state = InterstitialState.LOADING;
        ad.showInterstitial(action);
        assertEquals(2, runs[0]);
        ad.state = InterstitialState.FINISHED;
        ad.canShow = false;
        assertFalse(ad.showInterstitial(action));
        assertEquals(3, runs[0]);

        // When an ad can show, the action waits, and two onAdFinished calls still run it only
        // once.
        ad.canShow = true;
        ad.showInterstitial(action);
        assertEquals(3, runs[0]);
        ad.onAdFinished();
        ad.onAdFinished();
        assertEquals(4, runs[0]);

        // A pending action survives onAdFailed while the state reads FINISHED, and runs once when
        // failures come in the FAILED state.
        ad.showInterstitial(action);
        ad.onAdFailed();
        assertEquals(4, runs[0]);
        ad.state = InterstitialState.FAILED;
        ad.onAdFailed();
        ad.onAdFailed();
        assertEquals(5, runs[0]);
    }

    /**
     * A subclass whose state and canShow are plain fields the test sets; it never shows or loads
     * an ad.
     */
    private static final class Interstitial extends InterstitialHelperBase {
        int state;
        boolean canShow = true;

        @Override
        protected int getInterstitialState() {
            return state;
        }

        @Override
        protected boolean showAd(Activity activity) {
            return false;
        }

        @Override
        protected boolean isLoaded() {
            return false;
        }

        @Override
        protected boolean canShow() {
            return canShow;
        }

        @Override
        protected void load() {
        }
    }

    /**
     * The message text of each log entry under the Flurry tag.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Counts events that contain part anywhere, not exact matches.
     */
    private static int count(List<String> events, String part) {
        int count = 0;
        for (String event : events) {
            count += event.contains(part) ? 1 : 0;
        }
        return count;
    }
}
