/*
 * Reads the seller block from the "prefs" SharedPreferences, and the buyer, dates, payment and one
 * item from intent extras. It computes the amount as quantity times price and opens the finished
 * HTML in GenratePDFfrom. Every text placed in the page passes through html(); Contactstopdf and
 * TakeEditorActivity use html() too, and Contactstopdf also uses TABLE.
 */
package com.lanratro.androidapp.name.meaning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;

/**
 * Builds the invoice as HTML from InvoiceActivity's extras and the seller's saved details, opens it
 * in GenratePDFfrom and closes.
 */
public class InvoiceGenerate extends AppCompatActivity {
    /**
     * A full-width bordered table, shared by the invoice and contacts pages.
     */
    static final String TABLE = "<table border=\"1\" cellpadding=\"6\" style=\"border-collapse:collapse;width:100%;\">";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // Each seller value defaults to "" when its key is missing, so an unsaved profile still
        // gives a page.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String gst = in.getStringExtra("rec_gst");
        // Both extras must be decimal strings. For example, "3" times "2.50" is 7.50, and
        // toPlainString below prints "7.50" without exponent notation.
        BigDecimal amount = new BigDecimal(in.getStringExtra("item_qty")).multiply(new BigDecimal(in.getStringExtra("item_amount")));

        // The GST line appears only for a non-empty rec_gst. With a single item, the same amount
        // fills both the item row and the total.
        String html = "<html><body style=\"font-family:sans-serif;\">"
                + "<h2>" + html(prefs.getString("user_company_name", "")) + "</h2>"
                + "<p>" + html(prefs.getString("user_name_name", "")) + "<br>" + html(prefs.getString("user_adress", ""))
                + "<br>" + html(prefs.getString("usre_mobile", "")) + "<br>" + html(prefs.getString("email_address", ""))
                + "<br>" + html(prefs.getString("website", "")) + "</p>"
                + "<h3>Bill to</h3><p>" + extra("rec_name") + "<br>" + extra("rec_comp")
                + "<br>" + extra("rec_address") + "<br>" + extra("rec_mobile")
                + (gst.length() > 0 ? "<br>GST: " + html(gst) : "") + "</p>"
                + "<p>Invoice no: " + extra("Invoice_number")
                + "<br>Date: " + extra("Created_date")
                + "<br>Due date: " + extra("due_date")
                + "<br>Payment: " + extra("payment_method") + "</p>"
                + TABLE
                + "<tr><th>Item</th><th>Quantity</th><th>Price</th><th>Amount</th></tr>"
                + "<tr><td>" + extra("item_name") + "</td><td>" + extra("item_qty")
                + "</td><td>" + extra("item_amount") + "</td><td>" + amount.toPlainString() + "</td></tr>"
                + "<tr><th colspan=\"3\">Total</th><th>" + amount.toPlainString() + "</th></tr></table></body></html>";

        // This is a window title, not HTML, so it is not escaped.
        GenratePDFfrom.show(this, "Invoice " + in.getStringExtra("Invoice_number"), html, "invoice");
        finish();
    }

    String extra(String name) {
        return html(getIntent().getStringExtra(name));
    }

    /**
     * TextUtils.htmlEncode escapes <, >, &, ' and ", so "A&B" shows as typed instead of being read
     * as markup.
     */
    static String html(String text) {
        return TextUtils.htmlEncode(text);
    }
}
