/*
 * Reuses the address layout with a Convert button. Any address containing "http" is passed to
 * GenratePDFfrom, which loads it as a page ready for printing.
 */
package com.lanratro.androidapp.name.meaning;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Opens a web page in GenratePDFfrom, to be saved as a PDF. */
public class WebTopdf extends AppCompatActivity {
    EditText url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        url = findViewById(R.id.url);
        Button go = findViewById(R.id.go);
        go.setText("Convert");

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = url.getText().toString();
                if (address.contains("http")) {
                    // The address serves as both title and message. Type "webtopdf" makes
                    // GenratePDFfrom load it with loadUrl instead of treating it as HTML.
                    GenratePDFfrom.show(WebTopdf.this, address, address, "webtopdf");
                } else {
                    Toast.makeText(WebTopdf.this, "Please enter web url", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
