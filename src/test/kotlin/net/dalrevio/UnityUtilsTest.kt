/*
 * Robolectric tests of UnityUtils with all four Unity ids set and AdsUtils' interstitial range set
 * to 3..5. They expect each interstitial load to redraw AdsUtils.random inside that range, each
 * show to call back, a skipped reward to toast instead, and a failed reward show to pass its
 * callback to the interstitial chain.
 */
package net.dalrevio

import android.widget.FrameLayout
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import net.dalrevio.activity.MainActivity
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.UnityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UnityUtilsTest {

    private lateinit var activity: MainActivity
    private var calls = 0

    @Before
    fun setUp() {
        clearAds()
        activity = launch().get()
        AdsUtils.UNITY_GAME_ID = "game"
        AdsUtils.UNITY_INTER_ID = "inter"
        AdsUtils.UNITY_REWARD_ID = "reward"
        AdsUtils.UNITY_BANNER_ID = "banner"
        AdsUtils.INTERSTITIAL_RANDOM_START = 3
        AdsUtils.INTERSTITIAL_RANDOM_END = 5
    }

    @Test
    fun interstitialLoadDrawsRandomAndItsShowCallsBackThenReloads() {
        UnityUtils.init(activity)
        assertTrue(AdsUtils.random in 3..5)
        // Overwritten with a value outside 3..5 so the redraw after the show can be seen.
        AdsUtils.random = 1
        UnityUtils.showInterstitialUnity(activity) { calls++ }
        assertEquals(1, calls)
        assertTrue(AdsUtils.random in 3..5)
    }

    @Test
    fun aFailedInterstitialLoadIsRequestedAgainOnTheFailedShow() {
        // Empty at init so the first load fails; restored so the load retried by the failed show
        // succeeds.
        AdsUtils.UNITY_INTER_ID = ""
        UnityUtils.init(activity)
        AdsUtils.UNITY_INTER_ID = "inter"
        UnityUtils.showInterstitialUnity(activity) { calls++ }
        assertEquals(1, calls)
        assertTrue(AdsUtils.random in 3..5)
    }

    @Test
    fun rewardCallsBackWhenCompletedAndToastsWhenSkipped() {
        UnityUtils.init(activity)
        assertTrue(UnityUtils.isRewardLoaded)
        UnityUtils.showRewardUnity(activity) { calls++ }
        assertEquals(1, calls)
        UnityAds.skipNextShow = true
        UnityUtils.showRewardUnity(activity) { calls++ }
        assertEquals(1, calls)
        // No callback for the skipped reward, only this toast.
        assertEquals("Failed due to ad skipped", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedRewardShowHandsTheCallbackToTheInterstitialChain() {
        AdsUtils.UNITY_REWARD_ID = ""
        UnityUtils.init(activity)
        assertFalse(UnityUtils.getUnityRewardLoaded())
        // Forces the flag the failed load left false, so the show is attempted and fails.
        UnityUtils.setUnityRewardLoaded(true)
        UnityUtils.showRewardUnity(activity) { calls++ }
        assertEquals(1, calls)
    }

    @Test
    fun bannerGoesIntoTheContainer() {
        val container = FrameLayout(activity)
        UnityUtils.loadBannerUnity(activity, container)
        // The banner must be attached as the container's first child.
        assertTrue(container.getChildAt(0) is BannerView)
    }
}
