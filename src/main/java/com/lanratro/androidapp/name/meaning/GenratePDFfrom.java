package com.lanratro.androidapp.name.meaning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the "message" extra (HTML) as a page titled with the "title" extra, and hands that page to
 * Android's print service, where the user saves it as a PDF.
 */
public class GenratePDFfrom extends AppCompatActivity {
    WebView web;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genrate_pdf);
        title = getIntent().getStringExtra("title");
        setTitle(title);

        web = findViewById(R.id.web);
        // File access lets <img src="/.../x.png"> show pictures saved in the app's folders.
        web.getSettings().setAllowFileAccess(true);
        // A "webtopdf" message is a web address; every other message is HTML.
        if ("webtopdf".equals(getIntent().getStringExtra("type"))) {
            web.loadUrl(getIntent().getStringExtra("message"));
        } else {
            web.loadDataWithBaseURL("file:///", getIntent().getStringExtra("message"), "text/html", "UTF-8", null);
        }

        findViewById(R.id.save_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                printManager.print(title, web.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
            }
        });
    }

    /** Opens this screen on a page: HTML, or for type "webtopdf" a web address. */
    static void show(Context context, String title, String message, String type) {
        Intent intent = new Intent(context, GenratePDFfrom.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
