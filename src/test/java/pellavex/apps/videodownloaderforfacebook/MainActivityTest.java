/*
 * Checks the start screen's two buttons by the activity each one starts, and checks that tapping
 * the explorer button also prepares the interstitial kept in MainActivity.interstitialAd.
 */
package pellavex.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity with its
     * full lifecycle run.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheExplorerAndTheDownloadsList() {
        activity.findViewById(R.id.btnExplorer).performClick();
        assertEquals(ExplorerActivity.class.getName(), nextStarted());

        activity.findViewById(R.id.btnDownloads).performClick();
        assertEquals(DownloadedVideoActivity.class.getName(), nextStarted());
    }

    @Test
    public void openingTheExplorerShowsTheInterstitialOnceLoaded() {
        activity.findViewById(R.id.btnExplorer).performClick();
        InterstitialAd ad = activity.interstitialAd;
        assertEquals(activity.getString(R.string.admob_intersitials), ad.adUnitId);
        assertNotNull(ad.request);
        // InterstitialAd reports loaded only on the next main-looper pass, so the ad is requested
        // but not yet shown.
        assertFalse(ad.shown);

        shadowOf(Looper.getMainLooper()).idle();
        // Once the load is reported, the ad is shown, which means the listener set by the explorer
        // button shows it on load.
        assertTrue(ad.shown);
    }
}
