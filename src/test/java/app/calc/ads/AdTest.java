/*
 * Tests MainActivity's interstitial-ad handling under Robolectric. Clicks on the standard keypad
 * count as actions, and the first action requests an ad. The tests then call AdLoadCallback and
 * AdEventListener methods directly to drive the failure and show events. Each test builds a fresh
 * visible activity, so the stored ad starts null and the action count starts from zero.
 */
package app.calc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.example.calculadoraandroid.MainActivity;

import d.c.b.a.a.l;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial ad through the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private MainActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @Test
    public void anAdIsLoadedByTheFirstActionAndShownAfterMoreThanFiftyActions() {
        assertNull(a.interstitialAd);
        a.fiveButtonStandard.performClick();
        d.c.b.a.a.z.a loaded = a.interstitialAd;
        assertNotNull(loaded);
        // With the click above and the clear below, this makes 51 actions. At 51 the same ad is
        // still held, so a show needs a count above 50 and happens on the next action.
        for (int i = 0; i < 49; i++) {
            a.fiveButtonStandard.performClick();
        }
        a.clearButtonStandard.performClick();
        assertEquals(51, a.actionCount);
        assertEquals(loaded, a.interstitialAd);

        a.clearButtonStandard.performClick();
        // shown: the count starts again and the next action loaded another ad
        assertEquals(1, a.actionCount);
        assertNotNull(a.interstitialAd);
        assertNotSame(loaded, a.interstitialAd);
    }

    @Test
    public void aFailedLoadLeavesNoAd() {
        a.fiveButtonStandard.performClick();
        // A new callback bound to the same activity; calling its load-failure method by hand is
        // expected to drop the ad that the first click loaded.
        AdLoadCallback callback = new AdLoadCallback(a);
        callback.a(new l("No fill"));
        assertNull(a.interstitialAd);
    }

    @Test
    public void onlyTheShownCallbackClearsTheStoredAd() {
        a.fiveButtonStandard.performClick();
        // In k, a() and b() are the dismissed and failed-to-show events and c() is the shown
        // event; only c() is expected to clear the stored ad.
        AdEventListener listener = new AdEventListener(new AdLoadCallback(a));
        listener.a();
        listener.b(new d.c.b.a.a.a("not shown"));
        assertNotNull(a.interstitialAd);
        listener.c();
        assertNull(a.interstitialAd);
    }
}
