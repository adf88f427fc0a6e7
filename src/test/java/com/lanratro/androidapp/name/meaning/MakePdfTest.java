/*
 * Robolectric tests that walk from the main screen to the GenratePDFfrom page by two routes and
 * check the HTML it loads. The invoice route fills the form, passes through InvoiceGenerate and
 * checks the page for the sender, client, dates, payment method and totals. The camera route feeds
 * back a camera answer, then checks that a PNG was saved and that the page points at it. Each test
 * ends by tapping save, which Screens.savedAsPdf confirms. invoicePdf opens the screens in a fixed
 * order, taking each started intent before opening the next.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MakePdfTest {

    /**
     * Drives one invoice end to end and returns the page screen. It requires the form to start
     * InvoiceGenerate, which must start the page and close both itself and the form.
     */
    static GenratePDFfrom invoicePdf(MainActivity main, String client, String item, String qty, String price) throws Exception {
        InvoiceActivity invoice = Screens.open(Screens.tap(main, "Invoice"));
        int[] boxes = {R.id.client_name, R.id.client_company_name, R.id.recaddress, R.id.client_mobile,
                R.id.item_name, R.id.item_quantity, R.id.item_price, R.id.Invoice_number};
        // Values pair with the boxes by index, so both arrays must keep the same order. The
        // invoice number is "INV-" plus the quantity, so a quantity of 3 gives INV-3. The company
        // always contains "&", which the page must escape.
        String[] values = {client, client + " & Co", "1 Main St", "555-0100", item, qty, price, "INV-" + qty};
        for (int i = 0; i < boxes.length; i++) {
            InvoiceActivityTest.box(invoice, boxes[i]).setText(values[i]);
        }
        ((Spinner) invoice.findViewById(R.id.payment_method)).setSelection(3);
        // Runs queued main-looper work so the spinner selection takes effect before the dates are
        // picked and the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The month index is zero-based: 0 shows as 10-1-2025 on the page and 1 shows as 9-2-2025.
        InvoiceActivityTest.pickDate(invoice, R.id.Created_date, 2025, 0, 10);
        InvoiceActivityTest.pickDate(invoice, R.id.due_date, 2025, 1, 9);
        invoice.findViewById(R.id.invoice_genetare).performClick();
        Intent sent = shadowOf(invoice).getNextStartedActivity();
        // The extra count is fixed, so adding or dropping a value that the form passes on breaks
        // this check.
        assertEquals(12, sent.getExtras().size());
        InvoiceGenerate generate = Screens.open(sent);
        assertTrue(invoice.isFinishing() && generate.isFinishing());
        return Screens.open(shadowOf(generate).getNextStartedActivity());
    }

    @Test
    public void invoiceBecomesAPageWithTheFormValuesAndTotal() throws Exception {
        MainActivity main = Screens.main();
        // The sender's details are saved before any invoice is made; the page must then show them
        // above "Bill to".
        InvoiceActivityTest.saveOwnDetails(main, "Asha Rao", "Rao Traders", "98765", "asha@rao.example", "rao.example", "12 Hill Rd");

        GenratePDFfrom first = invoicePdf(main, "Ben", "Desk", "3", "250");
        String page = Screens.page(first);
        assertEquals("Invoice INV-3", first.getTitle().toString());
        // 3 × 250 gives 750, which must appear both as a row cell and as the total heading.
        for (String shown : new String[]{"Rao Traders", "Asha Rao", "12 Hill Rd", "asha@rao.example", "Bill to", "Ben &amp; Co",
                "555-0100", "INV-3", "10-1-2025", "9-2-2025", "UPI", "Desk", "<td>750</td>", "<th>750</th>"}) {
            assertTrue(shown, page.contains(shown));
        }
        assertTrue(Screens.savedAsPdf(first));

        // 4 × 12.50 must give a 50.00 total heading, while the first invoice's whole-number total
        // showed as 750.
        String second = Screens.page(invoicePdf(main, "Cara", "Lamp", "4", "12.50"));
        assertTrue(second.contains("Cara &amp; Co") && second.contains("Lamp") && second.contains("<th>50.00</th>"));
        // The second page must carry nothing over from the first invoice and must show no GST
        // line.
        assertTrue(!second.contains("Ben") && !second.contains("GST"));
    }

    @Test
    public void cameraPictureBecomesAPngAndAPage() throws Exception {
        MainActivity main = Screens.main();
        Intent camera = Screens.tap(main, "Camera to pdf");
        // The camera answer points at a real 40×30 PNG, so the screen has a readable image to
        // copy.
        File picture = new File(main.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A cancelled capture must start no screen.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Polls for up to 500 rounds of 10 ms until a screen is started, instead of expecting it
        // at once.
        Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        File[] saved = main.getExternalFilesDir("/images/").listFiles();
        assertEquals(1, saved.length);
        // Exactly one non-empty PNG must land in the app's images folder.
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        GenratePDFfrom pdf = Screens.open(shadowOf(main).getNextStartedActivity());
        // The page must load the saved copy by its own path, not the cache file handed in.
        assertTrue(Screens.page(pdf).contains("src=\"" + saved[0].getPath() + "\""));
        assertTrue(Screens.savedAsPdf(pdf));
    }
}
