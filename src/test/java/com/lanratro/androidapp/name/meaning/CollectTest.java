/*
 * Drives the contacts, image-picker and My Pdf tiles from the main screen through Screens. Test
 * data replaces the contacts provider, the picker result and the pdf folder contents. Each started
 * page is opened and read back with Screens.page, so the assertions check either the HTML that
 * GenratePDFfrom receives or the intent the list starts.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * Shared with the Contacts provider. A test sets it before the screen queries, and each row
     * must follow the projection's order: name, then number.
     */
    static Object[][] rows = {};

    /** The phone's contacts, answered from the rows a test made. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, selection and sort order, since Contactstopdf asks for all rows; the
         * cursor takes the caller's projection as its columns.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void contactsBecomeASortedTableUnlessNoneOrRefused() throws Exception {
        MainActivity main = Screens.main();
        Activity asking = Screens.open(Screens.tap(main, "Contact to pdf"));
        // -1 is PackageManager.PERMISSION_DENIED. The answer is delivered by calling the method
        // directly rather than through a dialog.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(asking.isFinishing());

        // Granting first makes onCreate build the table at once. The provider registered on the
        // contacts authority then answers with the still-empty rows.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        assertTrue(Screens.open(Screens.tap(main, "Contact to pdf")).isFinishing());
        assertEquals("No contacts found", ShadowToast.getTextOfLatestToast());

        // The mixed case checks case-insensitive sorting: "adam" must come before "Mia", and "Zoe"
        // must come last.
        rows = new Object[][]{{"Zoe", "555-3"}, {"adam", "555-1"}, {"Mia", "555-2"}};
        Activity contacts = Screens.open(Screens.tap(main, "Contact to pdf"));
        // The contacts screen has already finished; its next started activity is the
        // GenratePDFfrom intent.
        String page = Screens.page(Screens.open(shadowOf(contacts).getNextStartedActivity()));
        assertTrue(page.indexOf("<td>adam</td><td>555-1</td>") < page.indexOf("Mia")
                && page.indexOf("Mia") < page.indexOf("<td>Zoe</td><td>555-3</td>"));
    }

    @Test
    public void pickedImagesBecomeOnePageEachInOrder() throws Exception {
        MainActivity main = Screens.main();
        Activity posters = Screens.open(Screens.tap(main, "Instagram Posters to pdf"));
        Intent picker = shadowOf(posters).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        // Two items in ClipData make this a multi-pick, which takes the ClipData branch in
        // InstagramPosters.
        picked.setClipData(new ClipData("images", new String[]{"image/*"}, new ClipData.Item(Uri.parse("content://media/7"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/3")));
        shadowOf(posters).receiveResult(picker, Activity.RESULT_OK, picked);
        String page = Screens.page(Screens.open(shadowOf(posters).getNextStartedActivity()));
        // The first image must come before the only page break, and the second image must follow
        // it.
        assertTrue(page.indexOf("src=\"content://media/7\"") < page.indexOf("<div style=\"page-break-before:always;\"><img")
                && page.lastIndexOf("page-break") < page.indexOf("src=\"content://media/3\""));

        Activity cancelled = Screens.open(Screens.tap(main, "Instagram Posters to pdf"));
        // A cancel with null data must still finish the screen.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void myPdfListsThePdfFolderAndOpensATappedFile() throws Exception {
        MainActivity main = Screens.main();
        // No file has been created yet, so the folder is empty and the empty view shows.
        Activity empty = Screens.open(Screens.tap(main, "My Pdf"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        File folder = main.getExternalFilesDir("/pdf/");
        // The files are created out of order to prove that the list sorts, putting a.pdf first.
        new File(folder, "b.pdf").createNewFile();
        new File(folder, "a.pdf").createNewFile();
        Activity files = Screens.open(Screens.tap(main, "My Pdf"));
        ListView list = files.findViewById(R.id.list);
        assertEquals("a.pdf", list.getAdapter().getItem(0));
        assertEquals("b.pdf", list.getAdapter().getItem(1));
        // Position 1 is b.pdf. The test expects the FileProvider Uri to map the folder to /pdf/.
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://" + main.getPackageName() + ".provider/pdf/b.pdf", view.getData().toString());
    }
}
