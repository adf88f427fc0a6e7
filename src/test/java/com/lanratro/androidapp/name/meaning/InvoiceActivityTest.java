/*
 * Exercises the two panels of InvoiceActivity. The own-details form is saved to "prefs" and is
 * shown first until saved. The client form validates field by field before starting
 * InvoiceGenerate. The helpers fill and save the own details, pick dates through the real
 * DatePickerDialog, and answer the Back confirmation. Each helper idles the main looper so that
 * posted work, such as dialog dismissal and panel switches, has run before the test asserts.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
    /**
     * Listed in the same order as the values passed to saveOwnDetails, so details[i] goes into
     * OWN[i].
     */
    static final int[] OWN = {R.id.your_name, R.id.company_name, R.id.mobile, R.id.email, R.id.website, R.id.address};

    static EditText box(InvoiceActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** Opens the Invoice tile and saves the own details; the screen then shows its client form. */
    static InvoiceActivity saveOwnDetails(MainActivity main, String... details) throws Exception {
        InvoiceActivity invoice = Screens.open(Screens.tap(main, "Invoice"));
        for (int i = 0; i < OWN.length; i++) {
            box(invoice, OWN[i]).setText(details[i]);
        }
        // Saving switches to the client panel, which the other tests then fill in.
        invoice.findViewById(R.id.save_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return invoice;
    }

    /** Picks a date in the picker that a tap on the box opens. */
    static void pickDate(InvoiceActivity invoice, int box, int year, int month, int day) {
        invoice.findViewById(box).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in DatePicker, so 2 is March.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Back and answers the confirmation dialog with the given button. */
    static AlertDialog answerBack(InvoiceActivity invoice, int button) {
        // Only a key-down is sent, which is enough for the confirmation dialog to appear here.
        invoice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ask;
    }

    static boolean shows(InvoiceActivity invoice, int panel) {
        return invoice.findViewById(panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void savedOwnDetailsComeBackAndEditShowsThemAgain() throws Exception {
        MainActivity main = Screens.main();
        InvoiceActivity first = Screens.open(Screens.tap(main, "Invoice"));
        // On a first visit with nothing saved, only the own-details panel is shown.
        assertTrue(shows(first, R.id.my_detail_llts) && !shows(first, R.id.client_info));
        // Confirming Back without saving must leave nothing behind, so the next visit again starts
        // on own details.
        answerBack(first, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(Screens.open(Screens.tap(main, "Invoice")), R.id.my_detail_llts));
        String[] details = {"Asha Rao", "Rao Traders", "98765", "asha@rao.example", "rao.example", "12 Hill Road"};
        InvoiceActivity saved = saveOwnDetails(main, details);
        assertTrue(shows(saved, R.id.client_info) && !shows(saved, R.id.my_detail_llts));
        // The saved name is stored under user_name_name, the key InvoiceGenerate reads for the
        // seller line.
        assertEquals("Asha Rao", main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("user_name_name", null));

        InvoiceActivity again = Screens.open(Screens.tap(main, "Invoice"));
        assertTrue(shows(again, R.id.client_info));
        for (int i = 0; i < OWN.length; i++) {
            assertEquals(details[i], box(again, OWN[i]).getText().toString());
        }
        // The edit menu item returns to the own-details panel, with the saved values still in
        // place.
        shadowOf(again).clickMenuItem(R.id.edit);
        assertTrue(shows(again, R.id.my_detail_llts) && !shows(again, R.id.client_info));
    }

    @Test
    public void generateNamesTheFirstEmptyFieldThenOpensTheInvoice() throws Exception {
        InvoiceActivity invoice = saveOwnDetails(Screens.main(), "a", "b", "c", "d", "e", "f");
        Spinner payment = invoice.findViewById(R.id.payment_method);
        // Index 3 of the payment adapter is "UPI"; the loop below selects index 2.
        assertEquals("UPI", payment.getAdapter().getItem(3));
        // 0 holds the place of the payment spinner, which has no text box.
        int[] boxes = {R.id.client_name, R.id.client_company_name, R.id.recaddress, R.id.client_mobile, 0,
                R.id.item_name, R.id.item_quantity, R.id.item_price, R.id.Invoice_number, R.id.Created_date, R.id.due_date};
        String[] missing = {"enter client name", "enter client company name", "enter client address",
                "enter client mobile number", "select payment method", "enter item name", "enter item quantity",
                "enter item price", "enter Invoice or bill number", "enter bill date", "enter bill due date"};
        // Each click must report exactly the next empty field, so InvoiceActivity must check
        // fields in the order of this list. After each report, that field is filled and the next
        // click checks the following one.
        for (int i = 0; i < boxes.length; i++) {
            invoice.findViewById(R.id.invoice_genetare).performClick();
            assertEquals("Please " + missing[i], ShadowToast.getTextOfLatestToast());
            if (i == 4) {
                payment.setSelection(2);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (i >= 9) {
                // i is 9 or 10 here, so the bill date gets day 5 and the due date gets day 6.
                pickDate(invoice, boxes[i], 2024, 2, i - 4);
            } else {
                box(invoice, boxes[i]).setText("7");
            }
        }
        invoice.findViewById(R.id.invoice_genetare).performClick();
        // Once every field is filled, the click starts InvoiceGenerate and closes the form.
        assertEquals(InvoiceGenerate.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void backAsksBeforeClosingAndResetsTheFlag() throws Exception {
        MainActivity main = Screens.main();
        InvoiceActivity invoice = saveOwnDetails(main, "a", "b", "c", "d", "e", "f");
        shadowOf(invoice).clickMenuItem(R.id.edit);
        // No keeps the screen open and Yes closes it; the dialog is dismissed after either answer.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(answerBack(invoice, button).isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, invoice.isFinishing());
        }
        // After editing and then leaving, the set-up flag still reads "1".
        assertEquals("1", main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("bussiness_set_up", null));
    }
}
