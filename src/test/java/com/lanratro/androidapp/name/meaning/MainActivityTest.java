/*
 * Checks the main screen's grid: one header, eleven labelled tiles each with an icon drawable, and
 * the empty seller profile written to "prefs" on first start and kept on later starts. A second
 * test follows the Share tile to its chooser.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String[] TILES = {"Create pdf", "Create txt file", "Instagram Posters to pdf", "Camera to pdf",
            "Online pdf", "Download pdf", "Invoice", "Web to pdf", "Contact to pdf", "My Pdf", "Share"};

    @Test
    public void showsHeaderAndTilesAndSeedsEmptyProfileOnce() {
        MainActivity main = Screens.main();
        GridViewWithHeaderAndFooter grid = main.findViewById(R.id.grid);
        assertEquals(1, grid.getHeaderViewCount());
        for (String label : TILES) {
            // Screens.tile returns the label view, and its parent holds the tile's icon.
            ImageView icon = ((View) Screens.tile(main, label).getParent()).findViewById(R.id.imgs);
            assertNotNull(label, icon.getDrawable());
        }
        int tiles = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only children with a name_is label count as tiles, which leaves the header out.
            tiles += grid.getChildAt(i).findViewById(R.id.name_is) != null ? 1 : 0;
        }
        assertEquals(TILES.length, tiles);

        SharedPreferences prefs = main.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        for (String key : new String[]{"user_company_name", "user_adress", "email_address", "usre_mobile", "website"}) {
            assertEquals("", prefs.getString(key, null));
        }
        // commit writes synchronously, so the values are in place before the main screen starts
        // again.
        prefs.edit().putString("website", "https://shop.example").putString("bussiness_set_up", "1").commit();
        Screens.main();
        // With the set-up flag at "1", a restart must not reset website to "".
        assertEquals("https://shop.example", prefs.getString("website", null));
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = Screens.tap(Screens.main(), "Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent, whose text is the store link built from the
        // package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("PDF Maker", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}
