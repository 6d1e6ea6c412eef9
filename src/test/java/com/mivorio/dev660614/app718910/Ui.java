package com.mivorio.dev660614.app718910;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Runs the UI thread as the phone would while the app's worker threads finish. */
final class Ui {
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Long-presses a view and returns the context menu that the window built for it. */
    static ContextMenu longPress(Activity activity, View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getField(activity.getWindow(), "mContextMenu");
    }
}
