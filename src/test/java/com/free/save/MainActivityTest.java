/*
 * Checks that text shared to the start screen opens the link screen with just the URL filled in,
 * and that the fetch then runs with no tap.
 */
package com.free.save;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void sharedLinkOpensLinkScreenAndFetchesIt() {
        page(new String[]{base + "/v.mp4"}, base + "/img.jpg");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "see " + base + "/p/x");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(instaapi.class.getName(), opened.getComponent().getClassName());
        instaapi screen = Robolectric.buildActivity(instaapi.class, opened).setup().get();
        // Only the address is kept; the word "see" before it is dropped.
        assertEquals(base + "/p/x", ((EditText) screen.findViewById(R.id.webobo)).getText().toString());
        // Nothing is clicked, so the dialog appears only if opening the screen starts the fetch
        // itself.
        waitFor(() -> dialog(screen) != null);
        assertEquals(base + "/img.jpg", dialog(screen).getArguments().getStringArrayList("imagelist").get(0));
    }
}
