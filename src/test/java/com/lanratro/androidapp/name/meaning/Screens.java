package com.lanratro.androidapp.name.meaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as a user does: taps a main-screen tile and opens the screen that an intent names. */
final class Screens {
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static TextView tile(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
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
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("android.software.print")) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the latest dialog is of the given kind, waiting for background work. */
    static <T extends Dialog> T waitForDialog(Class<T> kind) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (kind.isInstance(dialog) && dialog.isShowing()) {
                return kind.cast(dialog);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
