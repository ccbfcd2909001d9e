/*
 * Robolectric tests of the AdsUtils slot chains. The SDK classes built here answer loads before
 * returning, fail on an empty id and close each full-screen ad as it is shown, so every chain
 * finishes inside the call. setUp clears all ids and ads, launches MainActivity and puts ADMOB,
 * FAN, PANGLE in slots 1 to 3; each test sets only the ids it needs before AdsUtils.init.
 */
package net.dalrevio

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MobileAds
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import net.dalrevio.activity.MainActivity
import net.dalrevio.utils.AdmobUtils
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.FanUtils
import net.dalrevio.utils.PangleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsUtilsTest {

    private lateinit var activity: MainActivity
    private var calls = 0

    @Before
    fun setUp() {
        clearAds()
        activity = launch().get()
        AdsUtils.ADS_1 = "ADMOB"
        AdsUtils.ADS_2 = "FAN"
        AdsUtils.ADS_3 = "PANGLE"
        AdsUtils.PANGLE_APP_ID = "app"
    }

    @Test
    fun interstitialFallsThroughTheSlotsToALoadedNetworkAndCallsBackAfterItCloses() {
        AdsUtils.PANGLE_INTERSTITIAL = "inter"
        AdsUtils.init(activity)
        // Only slot 3 has an id, so the chain must reach Pangle; the dismissal's reload leaves a
        // new, non-null mInter.
        val pangle = PangleUtils.mInter
        AdsUtils.showInterstitial(activity) { calls++ }
        assertEquals(1, calls)
        assertNotSame(pangle, PangleUtils.mInter)
        assertNotNull(PangleUtils.mInter)
    }

    @Test
    fun interstitialWithCountShowsOnlyEveryRandomthCall() {
        AdsUtils.ADMOB_INTERSTITIAL = "inter"
        AdsUtils.init(activity)
        // Called once before random is pinned to 3; only the three calls after it are asserted,
        // the third alone showing an ad.
        AdsUtils.showInterstitialWithCount(activity) {}
        AdsUtils.random = 3
        val shown = (1..3).map {
            val inter = AdmobUtils.mInter
            AdsUtils.showInterstitialWithCount(activity) { calls++ }
            // True exactly when an ad was shown, since each dismissal reloads a new object.
            inter !== AdmobUtils.mInter
        }
        assertEquals(listOf(false, false, true), shown)
        assertEquals(3, calls)
        assertTrue(AdsUtils.random in 3..6)
    }

    @Test
    fun rewardCallsBackOnceEarnedAndFallsToTheInterstitialsWhenNoneIsLoaded() {
        AdsUtils.ADMOB_REWARD = "reward"
        AdsUtils.FAN_INTERSTITIAL = "inter"
        AdsUtils.init(activity)
        val reward = AdmobUtils.mReward
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(1, calls)
        assertNotSame(reward, AdmobUtils.mReward)

        // With an empty reward id, re-init leaves no rewarded ad, so showReward must fall back to
        // the interstitials, here FAN's in slot 2.
        AdsUtils.ADMOB_REWARD = ""
        AdsUtils.init(activity)
        assertFalse(AdsUtils.isRewardLoaded())
        val fan = FanUtils.mInter
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(2, calls)
        assertNotSame(fan, FanUtils.mInter)
    }

    @Test
    fun eachBannerSlotReplacesTheContainersContent() {
        AdsUtils.ADMOB_BANNER = "admob"
        AdsUtils.FAN_BANNER = "fan"
        AdsUtils.PANGLE_BANNER = "pangle"
        AdsUtils.init(activity)
        // One child before the loads, so a childCount of 1 after each shows a replacement, not an
        // addition.
        val container = FrameLayout(activity).apply { addView(View(activity)) }
        val loads = listOf(AdsUtils::loadBanner, AdsUtils::loadBannerSecond, AdsUtils::loadBannerThird)
        val banners = loads.map { load ->
            load(activity, container)
            assertEquals(1, container.childCount)
            container.getChildAt(0).javaClass.name
        }
        assertEquals("com.google.android.gms.ads.AdView", banners[0])
        assertEquals("com.facebook.ads.AdView", banners[1])
        assertEquals(3, banners.toSet().size)
    }

    @Test
    fun withNothingLoadedBothChainsCallBackAtOnce() {
        // With every id empty, both callbacks must run before the calls return.
        AdsUtils.init(activity)
        AdsUtils.showInterstitial(activity) { calls++ }
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(2, calls)
    }

    @Test
    fun aRewardClosedEarlyGivesNoCallbackAndTheNextIsLoaded() {
        AdsUtils.ADS_1 = "PANGLE"
        AdsUtils.PANGLE_REWARD = "reward"
        AdsUtils.init(activity)
        // Makes the next Pangle rewarded show close without onUserEarnedReward, as if closed
        // early.
        PAGSdk.skipNextReward = true
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(0, calls)
        assertTrue(AdsUtils.isRewardLoaded())
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(1, calls)
    }

    @Test
    fun aFailedShowStillCallsBackAndReloads() {
        AdsUtils.ADMOB_REWARD = "reward"
        AdsUtils.ADMOB_INTERSTITIAL = "inter"
        AdsUtils.init(activity)
        val reward = AdmobUtils.mReward
        // Makes the next Admob full-screen show report onAdFailedToShowFullScreenContent instead
        // of dismissal.
        MobileAds.failNextShow = true
        AdsUtils.showReward(activity) { calls++ }
        assertEquals(1, calls)
        assertNotSame(reward, AdmobUtils.mReward)
        assertTrue(AdmobUtils.isRewardLoaded())
        MobileAds.failNextShow = true
        AdsUtils.showInterstitial(activity) { calls++ }
        assertEquals(2, calls)
    }
}
