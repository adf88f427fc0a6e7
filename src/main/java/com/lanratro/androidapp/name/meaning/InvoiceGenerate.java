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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String gst = in.getStringExtra("rec_gst");
        BigDecimal amount = new BigDecimal(in.getStringExtra("item_qty")).multiply(new BigDecimal(in.getStringExtra("item_amount")));

        String html = "<html><body style=\"font-family:sans-serif;\">"
                + "<h2>" + html(prefs.getString("user_company_name", "")) + "</h2>"
                + "<p>" + html(prefs.getString("user_name_name", "")) + "<br>" + html(prefs.getString("user_adress", ""))
                + "<br>" + html(prefs.getString("usre_mobile", "")) + "<br>" + html(prefs.getString("email_address", ""))
                + "<br>" + html(prefs.getString("website", "")) + "</p>"
                + "<h3>Bill to</h3><p>" + html(in.getStringExtra("rec_name")) + "<br>" + html(in.getStringExtra("rec_comp"))
                + "<br>" + html(in.getStringExtra("rec_address")) + "<br>" + html(in.getStringExtra("rec_mobile"))
                + (gst.length() > 0 ? "<br>GST: " + html(gst) : "") + "</p>"
                + "<p>Invoice no: " + html(in.getStringExtra("Invoice_number"))
                + "<br>Date: " + html(in.getStringExtra("Created_date"))
                + "<br>Due date: " + html(in.getStringExtra("due_date"))
                + "<br>Payment: " + html(in.getStringExtra("payment_method")) + "</p>"
                + "<table border=\"1\" cellpadding=\"6\" style=\"border-collapse:collapse;width:100%;\">"
                + "<tr><th>Item</th><th>Quantity</th><th>Price</th><th>Amount</th></tr>"
                + "<tr><td>" + html(in.getStringExtra("item_name")) + "</td><td>" + html(in.getStringExtra("item_qty"))
                + "</td><td>" + html(in.getStringExtra("item_amount")) + "</td><td>" + amount.toPlainString() + "</td></tr>"
                + "<tr><th colspan=\"3\">Total</th><th>" + amount.toPlainString() + "</th></tr></table></body></html>";

        Intent intent = new Intent(this, GenratePDFfrom.class);
        intent.putExtra("title", "Invoice " + in.getStringExtra("Invoice_number"));
        intent.putExtra("message", html);
        intent.putExtra("type", "invoice");
        startActivity(intent);
        finish();
    }

    static String html(String text) {
        return TextUtils.htmlEncode(text);
    }
}
