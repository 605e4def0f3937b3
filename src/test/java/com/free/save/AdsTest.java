/*
 * Checks the ads behaviour through the real screens: the link screen puts a banner in its ad slot,
 * and its openings count toward the first network's interstitial.
 */
package com.free.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void linkScreenShowsTheBanner() {
        // In the test environment, the first child of the unitads slot is expected to be a
        // TextView reading "Ad".
        LinearLayout slot = (LinearLayout) linkScreen().findViewById(R.id.unitads);
        assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText().toString());
    }

    @Test
    public void openingsCountTowardTheInterstitial() {
        MainActivity main = start();
        MainActivity.adCounter = 0;
        // With adInterval 3, openings one to three leave the counter at 1, 2 and 3.
        for (int i = 1; i <= MainActivity.adInterval; i++) {
            linkScreen(main);
            assertEquals(i, MainActivity.adCounter);
        }
        // at the interval a loaded one shows and the count starts again
        linkScreen(main);
        assertEquals(0, MainActivity.adCounter);
        // This needs interstitialAd set, which MainActivity does only when the ads string is "1".
        assertFalse(MainActivity.interstitialAd.isLoaded());
        // one not loaded is requested instead
        MainActivity.adCounter = MainActivity.adInterval;
        linkScreen(main);
        assertEquals(MainActivity.adInterval, MainActivity.adCounter);
        assertTrue(MainActivity.interstitialAd.isLoaded());
    }
}
