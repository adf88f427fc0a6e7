package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
    static final int[] OWN = {R.id.your_name, R.id.company_name, R.id.mobile, R.id.email, R.id.website, R.id.address};

    static void type(InvoiceActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(InvoiceActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Opens the Invoice tile, saves the own details and returns the screen, now on its client form. */
    static InvoiceActivity saveOwnDetails(MainActivity main, String... details) throws Exception {
        InvoiceActivity invoice = Screens.open(Screens.tap(main, "Invoice"));
        for (int i = 0; i < OWN.length; i++) {
            type(invoice, OWN[i], details[i]);
        }
        invoice.findViewById(R.id.save_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return invoice;
    }

    /** Picks a date in the picker that a tap on the box opens. */
    static void pickDate(InvoiceActivity invoice, int box, int year, int month, int day) {
        invoice.findViewById(box).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedOwnDetailsComeBackAndEditShowsThemAgain() throws Exception {
        MainActivity main = Screens.main();
        String[] details = {"Asha Rao", "Rao Traders", "9876543210", "asha@rao.example", "rao.example", "12 Hill Road"};
        InvoiceActivity first = Screens.open(Screens.tap(main, "Invoice"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.my_detail_llts).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.client_info).getVisibility());
        InvoiceActivity saved = saveOwnDetails(main, details);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.client_info).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.my_detail_llts).getVisibility());
        SharedPreferences prefs = main.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        assertEquals("Rao Traders", prefs.getString("user_company_name", null));
        assertEquals("Asha Rao", prefs.getString("user_name_name", null));

        InvoiceActivity again = Screens.open(Screens.tap(main, "Invoice"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.client_info).getVisibility());
        for (int i = 0; i < OWN.length; i++) {
            assertEquals(details[i], text(again, OWN[i]));
        }
        shadowOf(again).clickMenuItem(R.id.edit);
        assertEquals(View.VISIBLE, again.findViewById(R.id.my_detail_llts).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.client_info).getVisibility());
    }

    @Test
    public void generateChecksEachFieldInOrderThenSendsTheInvoice() throws Exception {
        MainActivity main = Screens.main();
        InvoiceActivity invoice = saveOwnDetails(main, "a", "b", "c", "d", "e", "f");
        Spinner payment = invoice.findViewById(R.id.payment_method);
        assertEquals(4, payment.getAdapter().getCount());
        assertEquals("UPI", payment.getAdapter().getItem(3));

        int[] boxes = {R.id.client_name, R.id.client_company_name, R.id.recaddress, R.id.client_mobile, 0,
                R.id.item_name, R.id.item_quantity, R.id.item_price, R.id.Invoice_number, R.id.Created_date, R.id.due_date};
        String[] messages = {"client name", "client company name", "client address", "client mobile number", "",
                "item name", "item quantity", "item price", "Invoice or bill number", "bill date", "bill due date"};
        String[] values = {"Ben", "Ben Co", "4 Lake St", "555", "", "Desk", "3", "250", "INV-7", "", ""};
        for (int i = 0; i < boxes.length; i++) {
            invoice.findViewById(R.id.invoice_genetare).performClick();
            assertEquals(i == 4 ? "Please select payment method" : "Please enter " + messages[i],
                    ShadowToast.getTextOfLatestToast());
            if (i == 4) {
                payment.setSelection(2);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (i >= 9) {
                pickDate(invoice, boxes[i], 2024, 2, i - 4);
            } else {
                type(invoice, boxes[i], values[i]);
            }
        }
        assertEquals("5-3-2024", text(invoice, R.id.Created_date));

        invoice.findViewById(R.id.invoice_genetare).performClick();
        Intent sent = shadowOf(invoice).getNextStartedActivity();
        assertEquals(InvoiceGenerate.class.getName(), sent.getComponent().getClassName());
        assertEquals(12, sent.getExtras().size());
        assertEquals("Check", sent.getStringExtra("payment_method"));
        assertEquals("250", sent.getStringExtra("item_amount"));
        assertEquals("6-3-2024", sent.getStringExtra("due_date"));
        assertEquals("", sent.getStringExtra("rec_gst"));
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void backAsksBeforeClosingAndResetsTheFlag() throws Exception {
        MainActivity main = Screens.main();
        InvoiceActivity invoice = saveOwnDetails(main, "a", "b", "c", "d", "e", "f");
        shadowOf(invoice).clickMenuItem(R.id.edit);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        invoice.dispatchKeyEvent(back);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(invoice.isFinishing());

        invoice.dispatchKeyEvent(back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(invoice.isFinishing());
        assertEquals("1", main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("bussiness_set_up", null));
    }
}
