/*
 * Tests AdManager.loadInterstitial through InterstitialLoadCallback and an InterstitialManager
 * that already holds an ad whose show does nothing. The test then checks whether each call left
 * that ad in place or cleared it. RecordingCallback notes every AdsCallback call by name, so the
 * test can check that none were made.
 */
package ads2

import ads.AdsCallback
import ads.AdsDecision
import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private class RecordingCallback : AdsCallback {
        val calls = mutableListOf<String>()
        override fun onLoaded() { calls += "loaded" }
        override fun onAdFailedToLoad() { calls += "failed" }
    }

    /**
     * Only a YES decision with a unit id loads. A load that fails (no ad fills) drops the stored
     * interstitial and tells the screen's callback nothing.
     */
    @Test fun interstitialLoadsOnlyOnYesAndAFailedLoadDropsTheStoredAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = RecordingCallback()
        val manager = InterstitialManager().apply {
            // Any non-null ad works here; the checks only ask whether the manager still holds it.
            interstitialAd = object : InterstitialAd() { override fun show(activity: Activity) {} }
            interstitialListener = listener
        }
        val callback = InterstitialLoadCallback(manager)

        AdManager.loadInterstitial(AdsDecision.NO, activity, "unit", callback)
        AdManager.loadInterstitial(AdsDecision.YES, activity, "", callback)
        // Runs any posted main-thread work, then checks that the NO decision and the empty unit id
        // both left the ad in place.
        ShadowLooper.idleMainLooper()
        assertNotNull(manager.interstitialAd)

        AdManager.loadInterstitial(AdsDecision.YES, activity, "unit", callback)
        // Once the failed load has run on the main looper, the manager holds no ad and the
        // recording callback has received no calls.
        ShadowLooper.idleMainLooper()
        assertNull(manager.interstitialAd)
        assertEquals(emptyList<String>(), listener.calls)
    }
}
