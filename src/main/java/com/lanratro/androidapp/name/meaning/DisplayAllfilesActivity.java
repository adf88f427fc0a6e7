/*
 * Lists the sorted names in the pdf folder. On a tap it wraps the chosen file in a FileProvider
 * content Uri so a PDF viewer app can read it. The same names array feeds both the adapter and the
 * tap handler, so a list position indexes the array directly.
 */
package com.lanratro.androidapp.name.meaning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

/** Lists the files in the app's pdf folder and opens a tapped one in a PDF viewer. */
public class DisplayAllfilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        final File folder = getExternalFilesDir("/pdf/");
        final String[] names = folder.list();
        // This is natural String order, which is case-sensitive: "B.pdf" sorts before "a.pdf".
        Arrays.sort(names);
        ListView list = findViewById(R.id.list);
        // The empty view is shown in place of the list while there are no names.
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must name a FileProvider set up as "<package>.provider", or
                // getUriForFile throws.
                intent.setDataAndType(FileProvider.getUriForFile(DisplayAllfilesActivity.this,
                        getPackageName() + ".provider", new File(folder, names[position])), "application/pdf");
                // Without this flag the viewer app could not read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DisplayAllfilesActivity.this, "No pdf viewer found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
