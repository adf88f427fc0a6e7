/*
 * Robolectric tests of four main-screen tools: Create pdf, Create txt file, Web to pdf and Online
 * pdf. Each test opens its screen through Screens and fills it with submit. It then checks either
 * the toast for refused input, or the result: the HTML or URL that GenratePDFfrom loads, the .txt
 * files written, or the viewer URL that Onlinepdf loads.
 */
package com.lanratro.androidapp.name.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /** Types into the screen's boxes, in layout order, taps its button and returns what it started. */
    static Intent submit(Activity screen, int button, Object... boxesAndTexts) {
        // Arguments come in pairs of view id then text; an odd count fails at i + 1, and the casts
        // need an Integer then a String.
        for (int i = 0; i < boxesAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) boxesAndTexts[i])).setText((String) boxesAndTexts[i + 1]);
        }
        screen.findViewById(button).performClick();
        // Null when the tap started nothing, which the refusal checks rely on.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void createPdfShowsTheTextAsTyped() throws Exception {
        Activity editor = Screens.open(Screens.tap(Screens.main(), "Create pdf"));
        // Empty text is refused with a toast and starts no screen.
        assertNull(submit(editor, R.id.save, R.id.title, "Empty", R.id.text, ""));
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        GenratePDFfrom lines = Screens.open(submit(editor, R.id.save, R.id.title, "Notes", R.id.text, "First line\nSecond line"));
        assertEquals("Notes", lines.getTitle().toString());
        // The page holds exactly the text: the newline becomes <br>, with no other markup around
        // it.
        assertEquals("First line<br>Second line", Screens.page(lines));
        GenratePDFfrom marks = Screens.open(submit(editor, R.id.save, R.id.title, "Maths", R.id.text, "a < b & c"));
        // "<" and "&" must be escaped so they show as typed.
        assertEquals("a &lt; b &amp; c", Screens.page(marks));
        assertTrue(Screens.savedAsPdf(marks));
    }

    @Test
    public void createTxtFileSavesEachTextUnderItsName() throws Exception {
        Activity editor = Screens.open(Screens.tap(Screens.main(), "Create txt file"));
        File folder = editor.getExternalFilesDir("/txt/");
        // An empty file name is refused, and nothing may be written to the txt folder.
        submit(editor, R.id.save, R.id.title, "", R.id.text, "lost");
        assertEquals("Please enter file name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);

        submit(editor, R.id.save, R.id.title, "shopping", R.id.text, "milk\neggs");
        submit(editor, R.id.save, R.id.title, "todo", R.id.text, "call Ann");
        // Each file is named title plus ".txt"; the toast gives the full path of the last one
        // saved.
        assertEquals("Saved " + new File(folder, "todo.txt").getPath(), ShadowToast.getTextOfLatestToast());
        // Contents are stored exactly as typed, with the newline kept.
        assertEquals("milk\neggs", new String(Files.readAllBytes(new File(folder, "shopping.txt").toPath()), "UTF-8"));
        assertEquals("call Ann", new String(Files.readAllBytes(new File(folder, "todo.txt").toPath()), "UTF-8"));
    }

    @Test
    public void webToPdfLoadsTheAddress() throws Exception {
        Activity screen = Screens.open(Screens.tap(Screens.main(), "Web to pdf"));
        // An address with no scheme is refused with a toast and starts no screen.
        assertNull(submit(screen, R.id.go, R.id.url, "example.org"));
        assertEquals("Please enter web url", ShadowToast.getTextOfLatestToast());

        GenratePDFfrom pdf = Screens.open(submit(screen, R.id.go, R.id.url, "https://example.org/news"));
        // A valid address is loaded into the web view unchanged.
        assertEquals("https://example.org/news", shadowOf(pdf.web).getLastLoadedUrl());
        assertTrue(Screens.savedAsPdf(pdf));
    }

    @Test
    public void onlinePdfOpensTheViewerPage() throws Exception {
        Onlinepdf screen = Screens.open(Screens.tap(Screens.main(), "Online pdf"));
        // An address not ending in .pdf is refused, and the web view loads nothing.
        submit(screen, R.id.go, R.id.url, "https://example.org/page.html");
        assertEquals("Please enter pdf web url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.web).getLastLoadedUrl());

        submit(screen, R.id.go, R.id.url, "https://example.org/a b.pdf");
        // The viewer page carries the PDF address in its url query parameter; getQueryParameter
        // decodes it, so the space must survive the encoding.
        Uri viewer = Uri.parse(shadowOf(screen.web).getLastLoadedUrl());
        assertEquals("https://example.org/a b.pdf", viewer.getQueryParameter("url"));
    }
}
