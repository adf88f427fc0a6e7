package com.lanratro.androidapp.name.meaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Drives the app as a user does: taps a main-screen tile and opens the screen that an intent names. */
final class Screens {
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static TextView tile(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.grid);
        grid.measure(1080, 2400);
        grid.layout(0, 0, 1080, 2400);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.name_is);
            if (name != null && name.getText().toString().equals(label)) {
                return name;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps the tile and returns the intent it started. */
    static Intent tap(MainActivity main, String label) {
        ((View) tile(main, label).getParent()).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The HTML that the PDF screen shows. */
    static String page(GenratePDFfrom pdf) {
        return shadowOf(pdf.web).getLastLoadDataWithBaseURL().data;
    }

    /** Taps Save as PDF; Robolectric has no print service, so PrintManager logs that it is missing. */
    static boolean savedAsPdf(GenratePDFfrom pdf) {
        pdf.findViewById(R.id.save_pdf).performClick();
        return !ShadowLog.getLogsForTag("PrintManager").isEmpty();
    }

    /** Runs the main looper, waiting for background work, until the condition holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
