/*
 * Robolectric tests of the Mergepdf download screen against a local HttpServer. The server answers
 * /files/report.pdf with 40000 bytes and every other path with 404. Each test opens the screen
 * from its main-screen tile, types an address and taps the button. Downloads finish after the tap
 * returns, so the tests poll with Screens.until. They check the saved bytes and the completion
 * dialog, that a screen recreated mid-download shows no dialog, that a failure closes the progress
 * dialog and leaves no file, and which addresses are refused.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MergepdfTest {
    /**
     * A fixed 40000-byte body gives the byte comparison and the length wait a known target.
     */
    static final byte[] PDF = new byte[40000];
    HttpServer server;
    Mergepdf screen;

    @Before
    public void serveAndOpen() throws Exception {
        // Port 0 lets the system pick a free port; tests read it back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/report.pdf");
            // A length of -1 tells HttpServer to send no body, so a 404 ends at once.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PDF.length : -1);
            if (found) {
                exchange.getResponseBody().write(PDF);
            }
            exchange.close();
        });
        server.start();
        screen = Screens.open(Screens.tap(Screens.main(), "Download pdf"));
    }

    @After
    public void stop() {
        // Stops at once after each test so the next test's server starts fresh.
        server.stop(0);
    }

    /**
     * Types the address and taps the button; the screen decides whether to start a download.
     */
    void download(String address) {
        ((EditText) screen.findViewById(R.id.edittext)).setText(address);
        screen.findViewById(R.id.btn).performClick();
    }

    @Test
    public void downloadsThePdfIntoThePdfFolderAndNamesIt() throws Exception {
        download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.pdf");
        // The completion AlertDialog is the sign that the download finished.
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // downloaded_file_name is read only after completion; the file must sit in the screen's
        // pdf folder.
        File saved = new File(screen.getExternalFilesDir("/pdf/"), screen.downloaded_file_name);
        assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));
        assertEquals("Downloaded file path is " + saved.getName(),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // 40000 of 40000 bytes must leave the bar at 100, with the progress dialog already closed
        // when the result is shown.
        assertEquals(100, screen.progressDialog.getProgress());
        assertFalse(screen.progressDialog.isShowing());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal that the button click queued before checking the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(done.isShowing());
    }

    @Test
    public void downloadEndingAfterTheScreenTurnsShowsNoDialogOnTheOldScreen() throws Exception {
        // Builds its own controller so the screen can be recreated, replacing the one opened in
        // setup.
        ActivityController<Mergepdf> turning = Robolectric.buildActivity(Mergepdf.class).setup();
        screen = turning.get();
        download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.pdf");
        // Recreating destroys the instance that started the download; screen still refers to that
        // old instance.
        turning.recreate();
        File saved = new File(screen.getExternalFilesDir("/pdf/"), screen.downloaded_file_name);
        Screens.until(() -> saved.length() == PDF.length);
        // Even once the file has full length, completion callbacks may still be queued; the pause
        // and the idle let them run before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void failedDownloadClosesTheProgressDialog() throws Exception {
        download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/missing.pdf");
        // The progress dialog must appear at the tap, before the server answers.
        assertTrue(screen.progressDialog.isShowing());
        Screens.until(() -> !screen.progressDialog.isShowing());
        assertFalse(screen.progressDialog.isShowing());
        // A 404 must leave the pdf folder empty, with no partial file.
        assertEquals(0, screen.getExternalFilesDir("/pdf/").list().length);
    }

    @Test
    public void refusesAddressesThatAreNotPdfUrlsAndBackCloses() {
        // An address not ending in .pdf is ignored outright, with no toast and no progress dialog.
        download("report.docx");
        assertNull(screen.progressDialog);
        assertNull(ShadowToast.getLatestToast());
        // Ends in .pdf yet is still refused, this time with a toast and again with no download.
        download("ftp-report.pdf");
        assertEquals("Please enter pdf web url", ShadowToast.getTextOfLatestToast());
        assertNull(screen.progressDialog);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
