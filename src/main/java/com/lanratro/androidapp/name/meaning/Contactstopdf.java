/*
 * Reads every phone number from the contacts provider once READ_CONTACTS is granted, either at
 * start or in the permission answer, and turns the results into an HTML table opened in
 * GenratePDFfrom. contacts_pdf sorts the name-and-number pairs by name, ignoring case. It escapes
 * each cell with InvoiceGenerate.html and wraps the rows in the shared InvoiceGenerate.TABLE. The
 * activity has no layout, and it finishes in every case: after a denial, after an empty result, or
 * after handing the table on.
 */
package com.lanratro.androidapp.name.meaning;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** Puts every phone contact, sorted by name, into a table for GenratePDFfrom. */
public class Contactstopdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If permission is already granted, the table is built at once; otherwise the user's
        // answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contacts_pdf();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. An empty grantResults, as when the request is
        // interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            contacts_pdf();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    void contacts_pdf() {
        ArrayList<String[]> contacts = new ArrayList<>();
        // There is no selection or sort order, so every phone row comes back unsorted, and a
        // contact with two numbers gives two rows. Columns 0 and 1 below follow this projection.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
            cursor.close();
        }
        if (contacts.isEmpty()) {
            Toast.makeText(this, "No contacts found", Toast.LENGTH_SHORT).show();
        } else {
            // The comparison ignores case, so "adam", "Mia", "Zoe" stay in that order instead of
            // capitals sorting first.
            Collections.sort(contacts, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return a[0].compareToIgnoreCase(b[0]);
                }
            });
            StringBuilder html = new StringBuilder(InvoiceGenerate.TABLE + "<tr><th>Name</th><th>Number</th></tr>");
            for (String[] contact : contacts) {
                html.append("<tr><td>").append(InvoiceGenerate.html(contact[0])).append("</td><td>")
                        .append(InvoiceGenerate.html(contact[1])).append("</td></tr>");
            }
            GenratePDFfrom.show(this, "Contacts", html.append("</table>").toString(), "contacts");
        }
        // This runs after both branches, so the screen never stays open.
        finish();
    }
}
