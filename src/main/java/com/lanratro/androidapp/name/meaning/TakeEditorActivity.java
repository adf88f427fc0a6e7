package com.lanratro.androidapp.name.meaning;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Turns a typed title and text into a page for GenratePDFfrom. */
public class TakeEditorActivity extends AppCompatActivity {
    EditText title;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        title = findViewById(R.id.title);
        text = findViewById(R.id.text);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.getText().toString().length() < 1) {
                    Toast.makeText(TakeEditorActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    // Escaped so that "<" and "&" show as typed; each line break stays a line break.
                    GenratePDFfrom.show(TakeEditorActivity.this, title.getText().toString(),
                            InvoiceGenerate.html(text.getText().toString()).replace("\n", "<br>"), "text");
                }
            }
        });
    }
}
