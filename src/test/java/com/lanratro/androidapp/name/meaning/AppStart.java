/*
 * Asks the package manager for the launcher intent and starts that activity through Robolectric's
 * full setup. It then lays out the grid and prints the app name and each tile label; nothing is
 * asserted.
 */
package com.lanratro.androidapp.name.meaning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity and prints what the main screen shows: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher component, so the test follows whichever activity is
        // registered as the launcher.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // Raw ints like these are MeasureSpecs with mode UNSPECIFIED. Measure and layout must run
        // before the grid has any children to read.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        System.out.println("Started " + activity.getClass().getSimpleName() + ": " + activity.getString(R.string.app_name));
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.name_is);
            // The header, and any other child without a name_is label, is skipped.
            if (label != null) {
                System.out.println("tile: " + label.getText());
            }
        }
    }
}
