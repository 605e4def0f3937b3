/*
 * Drives the link screen, instaapi, against pages set up by the shared test base. A fetch fills
 * the results dialog's arguments, and a rotation during a fetch must still end in a dialog. Bad
 * input gives toasts, and the menu opens the store or closes the screen. The last test checks the
 * static link helpers without any screen.
 */
package com.free.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import util.FileExtensions;
import util.FileUtils;

public class InstaapiTest extends AppTest {

    @Test
    public void showFetchesThePageBehindARedirect() {
        // The image address holds an escaped ampersand; the check below expects "?a=1&amp;b=2" to
        // come out as "?a=1&b=2" in imagelist.
        page(new String[]{base + "/v.mp4"}, base + "/img.jpg?a=1&amp;b=2");
        Bundle found = fetch(linkScreen(), base + "/r").getArguments();
        assertEquals(Arrays.asList(base + "/v.mp4"), found.getStringArrayList("videolist"));
        assertEquals(Arrays.asList(base + "/img.jpg?a=1&b=2"), found.getStringArrayList("imagelist"));
        assertEquals("A caption", found.getString("desc"));
    }

    @Test
    public void aRotationDuringTheFetchKeepsItsResults() {
        page(new String[0], base + "/img.jpg");
        // This path answers only after about a second, with the bytes stored for /p/x, so the
        // rotation below happens while the fetch is still waiting; an interrupt just answers at
        // once.
        server.createContext("/late", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // answer now
            }
            byte[] body = files.get("/p/x");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        MainActivity main = start();
        main.findViewById(R.id.btninsta).performClick();
        ActivityController<instaapi> screen = Robolectric.buildActivity(instaapi.class, shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.webobo)).setText(base + "/late");
        screen.get().findViewById(R.id.btnshow).performClick();
        // This is a copy, so setting landscape changes only the new configuration and not the one
        // the activity still holds.
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        // screen.get() is read on each check because after the change the controller may hold a
        // recreated activity.
        waitFor(() -> dialog(screen.get()) != null);
        assertNotNull(dialog(screen.get()));
    }

    @Test
    public void errorsAreTold() {
        instaapi screen = linkScreen();
        EditText field = (EditText) screen.findViewById(R.id.webobo);
        screen.findViewById(R.id.btnshow).performClick();
        assertEquals("Please put instagram link!", ShadowToast.getTextOfLatestToast());
        field.setText("no link here");
        // Done on the keyboard is expected to run the same checks as the show button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please Check Url. if correct!", ShadowToast.getTextOfLatestToast());
        files.put("/p/x", "<html>nothing</html>".getBytes());
        field.setText(base + "/p/x");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The fetch answers later, so the test waits for the toast instead of reading it at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("There is No result"));
        assertEquals("There is No result to show. please try Other Link!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensTheAppOrItsStorePageAndUpCloses() {
        instaapi screen = linkScreen();
        shadowOf(screen).clickMenuItem(R.id.go);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.instagram.android", store.getDataString());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkRules() {
        assertEquals("", FileUtils.findFirstMatch("abc", "(x+)"));
        // Only the first group of each match is kept: "a1 a2" with a(\d) gives 1 and 2.
        assertEquals(Arrays.asList("1", "2"), FileUtils.findAllMatches("a1 a2", "a(\\d)"));
        assertEquals("http://h/i.jpg?a=1&b=2&c='", FileUtils.normalizeUrl("http://h/i.jpg?a=1&amp;b=2&amp;c=&#39;"));
        // The extension comes from the last dot of the path alone, so the dots in the folder "a.b"
        // and in the query "y.z" are skipped, leaving ".mp4"; a last segment with no dot gives "",
        // even with ".com" in the host.
        assertEquals(".mp4", FileExtensions.getExtension("https://h/a.b/v.mp4?x=y.z"));
        assertEquals("", FileExtensions.getExtension("https://h.com/v"));
        // The URL is cut out of the text and ends at the space; text with no URL gives "".
        assertEquals("https://h/p/1", FileExtensions.extractUrl("look: https://h/p/1 now"));
        assertEquals("", FileExtensions.extractUrl("no link"));
    }
}
