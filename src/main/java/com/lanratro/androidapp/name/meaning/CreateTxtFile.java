/*
 * Checks that a file name and some text were typed into the shared editor layout, which is
 * relabelled for this screen. It writes the text as UTF-8 to the app's external txt folder and
 * reports the saved path, or the failure, in a toast.
 */
package com.lanratro.androidapp.name.meaning;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Saves typed text as <name>.txt in the app's txt folder. */
public class CreateTxtFile extends AppCompatActivity {
    EditText name;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        name = findViewById(R.id.title);
        name.setHint("File name");
        text = findViewById(R.id.text);
        Button save = findViewById(R.id.save);
        save.setText("Save");

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the text, so when both are empty only the name
                // message shows.
                if (name.getText().toString().length() < 1) {
                    Toast.makeText(CreateTxtFile.this, "Please enter file name", Toast.LENGTH_SHORT).show();
                } else if (text.getText().toString().length() < 1) {
                    Toast.makeText(CreateTxtFile.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    // getExternalFilesDir is the app's own folder and needs no storage permission.
                    // The typed name gets ".txt" added, so "notes" becomes notes.txt.
                    File file = new File(getExternalFilesDir("/txt/"), name.getText().toString() + ".txt");
                    // FileOutputStream replaces any file with the same name. Try-with-resources
                    // closes the stream even when the write fails.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(text.getText().toString().getBytes(StandardCharsets.UTF_8));
                        Toast.makeText(CreateTxtFile.this, "Saved " + file.getPath(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(CreateTxtFile.this, "Could not save " + file.getPath(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
