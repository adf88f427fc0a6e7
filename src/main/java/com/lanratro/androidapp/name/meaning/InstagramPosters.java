/*
 * Opens the system picker for one or more images. On a positive result it writes each picked Uri
 * into an HTML img, one div per page, and opens that page in GenratePDFfrom. The screen finishes
 * after any result, including a cancel.
 */
package com.lanratro.androidapp.name.meaning;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Lets the user pick images and opens them in GenratePDFfrom, one full-width image a page. */
public class InstagramPosters extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on a fresh start, so a recreated screen does not open it a second
        // time.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Several picks come as ClipData, a single one as the data Uri.
            ClipData clip = data.getClipData();
            int count = clip != null ? clip.getItemCount() : 1;
            StringBuilder html = new StringBuilder();
            for (int i = 0; i < count; i++) {
                // With two picks, the first div is plain and the second gets page-break-before,
                // giving two printed pages.
                html.append(i > 0 ? "<div style=\"page-break-before:always;\">" : "<div>")
                        .append("<img style=\"width:100%;\" src=\"")
                        .append(clip != null ? clip.getItemAt(i).getUri() : data.getData()).append("\"/></div>");
            }
            GenratePDFfrom.show(this, "Posters", html.toString(), "posters");
        }
        finish();
    }
}
