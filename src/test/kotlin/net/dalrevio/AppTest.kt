/*
 * Shared helpers and app-level tests. clearAds resets every AdsUtils id and slot and the cached
 * ads of AdmobUtils, FanUtils and PangleUtils, and every test class calls it before launching;
 * launch runs MainActivity through Robolectric. The tests check App.instance, the slot-1 banner
 * and the app-open ads, counting App.log lines that end in "OPEN: show".
 */
package net.dalrevio

import android.app.Activity
import com.google.android.gms.ads.AdView
import net.dalrevio.activity.App
import net.dalrevio.activity.MainActivity
import net.dalrevio.utils.AdmobUtils
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.FanUtils
import net.dalrevio.utils.PangleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Empties what earlier tests left in the app's singletons: no slot, no id, no ad loaded. */
fun clearAds() {
    AdsUtils.apply {
        ADS_1 = ""; ADS_2 = ""; ADS_3 = ""
        ADMOB_BANNER = ""; ADMOB_REWARD = ""; ADMOB_INTERSTITIAL = ""; ADMOB_OPEN = ""
        FAN_BANNER = ""; FAN_INTERSTITIAL = ""
        PANGLE_REWARD = ""; PANGLE_OPEN = ""; PANGLE_INTERSTITIAL = ""; PANGLE_BANNER = ""; PANGLE_APP_ID = ""
        UNITY_GAME_ID = ""; UNITY_REWARD_ID = ""; UNITY_INTER_ID = ""; UNITY_BANNER_ID = ""
        random = 1
    }
    AdmobUtils.mInter = null; AdmobUtils.mReward = null; FanUtils.mInter = null
    PangleUtils.mInter = null; PangleUtils.mReward = null
}

/**
 * setup() runs create, start, postCreate, resume and visible, so onActivityStarted fires during
 * launch.
 */
fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun setUp() = clearAds()

    private fun openAdsShown() = ShadowLog.getLogsForTag("dalrevio").map { it.msg }.filter { it.endsWith("OPEN: show") }

    @Test
    fun startLoadsTheSlotOneBannerIntoTheContainer() {
        AdsUtils.ADS_1 = "ADMOB"
        AdsUtils.ADMOB_BANNER = "banner"
        val activity = launch().get()
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        assertTrue(activity.container.getChildAt(0) is AdView)
    }

    @Test
    fun admobOpenAdShowsOnStartAndOnEachReturnToTheForegroundOnly() {
        AdsUtils.ADS_1 = "ADMOB"
        AdsUtils.ADMOB_OPEN = "open"
        val controller = launch()
        assertEquals(listOf("ADMOB OPEN: show"), openAdsShown())
        // A second activity started and stopped while MainActivity is started moves the count
        // 1→2→1, so no ad.
        Robolectric.buildActivity(Activity::class.java).setup().stop()
        assertEquals(1, openAdsShown().size)
        // Stopping MainActivity drops the count to zero; starting it again shows the ad reloaded
        // after the first dismissal.
        controller.stop().start()
        assertEquals(2, openAdsShown().size)
    }

    @Test
    fun pangleOpenAdShowsOnStartWhenSlotOneIsNotAdmob() {
        AdsUtils.ADS_1 = "PANGLE"
        // Needed because PAGSdk.init fails on an empty app id and PAGSdk.load refuses before a
        // successful init.
        AdsUtils.PANGLE_APP_ID = "app"
        AdsUtils.PANGLE_OPEN = "open"
        launch()
        assertEquals(listOf("PANGLE OPEN: show"), openAdsShown())
    }

    @Test
    fun noOpenAdWithoutItsId() {
        AdsUtils.ADS_1 = "ADMOB"
        launch()
        assertEquals(listOf<String>(), openAdsShown())
    }
}
