/*
 * Takes an address typed by the user. If it looks like a PDF web link, the address is loaded into
 * the WebView through an online viewer page, with JavaScript turned on; otherwise a toast asks for
 * a PDF address.
 */
package com.lanratro.androidapp.name.meaning;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Shows an online PDF in a WebView, through an online viewer page since a WebView can't draw a PDF. */
public class Onlinepdf extends AppCompatActivity {
    EditText url;
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        url = findViewById(R.id.url);
        web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);

        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = url.getText().toString();
                if (address.contains(".pdf") && address.contains("http")) {
                    // Uri.encode escapes the whole address, so its own "?" and "&" stay inside the
                    // url parameter.
                    web.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(address));
                } else {
                    Toast.makeText(Onlinepdf.this, "Please enter pdf web url", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
