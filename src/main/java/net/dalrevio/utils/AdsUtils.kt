/*
 * Routes ad calls across up to three providers, ranked by the strings ADS_1, ADS_2 and ADS_3, each
 * matched against AdsProvider enum names. init starts every ranked provider and picks an open-ad
 * class from ADS_1. A show call uses the first-ranked provider's ad when it is loaded and
 * otherwise falls through to the next rank. Rewarded requests fall back to the interstitial chain,
 * and that chain ends by running the callback directly. The IDs and rank strings are plain mutable
 * state read at call time, so they need their values before init or any show call.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import net.dalrevio.activity.App

/**
 * ADS_1 is the first choice, ADS_2 the second and ADS_3 the third. A value matching no AdsProvider
 * name makes each when take its else branch, which skips that rank.
 */
object AdsUtils {

    // Ad id
    var ADS_1 = ""
    var ADS_2 = ""
    var ADS_3 = ""

    var ADMOB_BANNER = ""
    var ADMOB_REWARD = ""
    var ADMOB_INTERSTITIAL = ""
    var ADMOB_OPEN = ""

    var FAN_REWARD = ""
    var FAN_BANNER = ""
    var FAN_INTERSTITIAL = ""

    var PANGLE_REWARD = ""
    var PANGLE_OPEN = ""
    var PANGLE_INTERSTITIAL = ""
    var PANGLE_BANNER = ""
    var PANGLE_APP_ID = ""

    var UNITY_GAME_ID = ""
    var UNITY_REWARD_ID = ""
    var UNITY_INTER_ID = ""
    var UNITY_BANNER_ID = ""

    /**
     * Inclusive bounds of the range from which the next interstitial interval is drawn, 3 to 6
     * calls by default.
     */
    var INTERSTITIAL_RANDOM_START = 3
    var INTERSTITIAL_RANDOM_END = 6

    // count
    var random = 1
    /**
     * Both counters start at 1, so the first showInterstitialWithCount call always shows an ad:
     * tapCount becomes 2 and 2 % 1 == 0.
     */
    private var tapCount = 1

    /**
     * Providers are initialised in rank order. The open-ad object is a BeeOpenAds when ADMOB ranks
     * first and a PangleOpenAds otherwise, and both are built on the application instance.
     */
    fun init(activity: Activity) {
        initAds(activity, ADS_1)
        initAds(activity, ADS_2)
        initAds(activity, ADS_3)

        if (ADS_1 == AdsProvider.ADMOB.name)
            BeeOpenAds(App.instance)
        else
            PangleOpenAds(App.instance)
    }

    /**
     * A name matching none of ADMOB, FAN or PANGLE starts nothing.
     */
    private fun initAds(activity: Activity, adsProvider: String) {
        if (adsProvider == AdsProvider.ADMOB.name)
            AdmobUtils.init(activity)
        else if (adsProvider == AdsProvider.FAN.name) {
            FanUtils.init(activity)
        } else if (adsProvider == AdsProvider.PANGLE.name) {
            PangleUtils.init(activity)
        }
    }

    // REWARD
    fun isRewardLoaded(): Boolean {
        // True if either AdMob or Pangle holds a rewarded ad, whatever their ranks; FAN is not
        // consulted.
        return AdmobUtils.isRewardLoaded() || PangleUtils.isRewardLoaded()
    }

    /**
     * When FAN or an unmatched name ranks first, the else branch goes straight to the second rank,
     * since this object shows no FAN rewarded ad.
     */
    fun showReward(activity: Activity, callback: () -> Unit) {
        when (ADS_1) {
            AdsProvider.ADMOB.name -> {
                if (AdmobUtils.isRewardLoaded())
                    AdmobUtils.showReward(activity) { callback.invoke() }
                else
                    showRewardSecond(activity, callback)
            }
            AdsProvider.PANGLE.name -> {
                if (PangleUtils.isRewardLoaded())
                    PangleUtils.showReward(activity) { callback.invoke() }
                else
                    showRewardSecond(activity, callback)
            }
            else -> {
                showRewardSecond(activity, callback)
            }
        }
    }

    /**
     * An AdMob second rank still checks Pangle before giving up. Every path without a loaded
     * reward calls showInterstitial, which restarts from ADS_1. For example, with ADMOB then
     * PANGLE and neither reward loaded, the AdMob interstitial is tried first.
     */
    private fun showRewardSecond(activity: Activity, callback: () -> Unit) {
        when (ADS_2) {
            AdsProvider.ADMOB.name -> {
                if (AdmobUtils.isRewardLoaded())
                    AdmobUtils.showReward(activity) { callback.invoke() }
                else {
                    if (PangleUtils.isRewardLoaded())
                        PangleUtils.showReward(activity) { callback.invoke() }
                    else
                        showInterstitial(activity, callback)
                }
            }
            AdsProvider.PANGLE.name -> {
                if (PangleUtils.isRewardLoaded())
                    PangleUtils.showReward(activity) { callback.invoke() }
                else
                    showInterstitial(activity, callback)
            }
            else -> {
                if (PangleUtils.isRewardLoaded())
                    PangleUtils.showReward(activity) { callback.invoke() }
                else
                    showInterstitial(activity, callback)
            }
        }
    }

    // INTERSTITIAL
    fun showInterstitialWithCount(activity: Activity, callback: () -> Unit) {
        // After an ad, tapCount resets to 0 and random is drawn from 3..6. With random 4, the next
        // three calls go straight to the callback and the fourth shows an interstitial.
        tapCount++
        if (tapCount % random == 0) {
            showInterstitial(activity, callback)
            tapCount = 0
            // Shuffling the inclusive range and taking its last element picks each value with
            // equal chance.
            random = (INTERSTITIAL_RANDOM_START..INTERSTITIAL_RANDOM_END).shuffled().last()
        } else {
            callback.invoke()
        }
    }

    /**
     * Each rank shows its provider's ad if one is loaded and otherwise passes to the next rank.
     * The callback is handed to the provider's show, so when it runs depends on that provider.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        when (ADS_1) {
            AdsProvider.ADMOB.name -> {
                if (AdmobUtils.isInterLoaded())
                    AdmobUtils.showInter(activity) { callback.invoke() }
                else
                    showInterSecond(activity, callback)
            }
            AdsProvider.FAN.name -> {
                if (FanUtils.isInterLoaded())
                    FanUtils.showInter(activity) { callback.invoke() }
                else
                    showInterSecond(activity, callback)
            }
            AdsProvider.PANGLE.name -> {
                if (PangleUtils.isInterLoaded())
                    PangleUtils.showInter(activity) { callback.invoke() }
                else
                    showInterSecond(activity, callback)
            }
            else -> {
                showInterSecond(activity, callback)
            }
        }
    }

    private fun showInterSecond(activity: Activity, callback: () -> Unit) {
        when (ADS_2) {
            AdsProvider.ADMOB.name -> {
                if (AdmobUtils.isInterLoaded())
                    AdmobUtils.showInter(activity) { callback.invoke() }
                else
                    showInterThird(activity, callback)
            }
            AdsProvider.FAN.name -> {
                if (FanUtils.isInterLoaded())
                    FanUtils.showInter(activity) { callback.invoke() }
                else
                    showInterThird(activity, callback)
            }
            AdsProvider.PANGLE.name -> {
                if (PangleUtils.isInterLoaded())
                    PangleUtils.showInter(activity) { callback.invoke() }
                else
                    showInterThird(activity, callback)
            }
            else -> {
                showInterThird(activity, callback)
            }
        }
    }

    /**
     * This is the last rank: when no ad can be shown here, the callback runs at once so the
     * caller's flow continues.
     */
    private fun showInterThird(activity: Activity, callback: () -> Unit) {
        when (ADS_3) {
            AdsProvider.ADMOB.name -> {
                if (AdmobUtils.isInterLoaded())
                    AdmobUtils.showInter(activity) { callback.invoke() }
                else
                    callback.invoke()
            }
            AdsProvider.FAN.name -> {
                if (FanUtils.isInterLoaded())
                    FanUtils.showInter(activity) { callback.invoke() }
                else
                    callback.invoke()
            }
            AdsProvider.PANGLE.name -> {
                if (PangleUtils.isInterLoaded())
                    PangleUtils.showInter(activity) { callback.invoke() }
                else
                    callback.invoke()
            }
            else -> {
                callback.invoke()
            }
        }
    }

    // BANNER
    fun loadBanner(activity: Activity, groupView: ViewGroup) {
        // Banners use only the ADS_1 provider. loadBannerSecond and loadBannerThird let callers
        // choose the lower ranks, and there is no automatic fallback between them.
        when (ADS_1) {
            AdsProvider.ADMOB.name -> AdmobUtils.loadBanner(activity, groupView)
            AdsProvider.FAN.name -> FanUtils.loadBanner(activity, groupView)
            AdsProvider.PANGLE.name -> PangleUtils.loadBanner(activity, groupView)
        }
    }

    fun loadBannerSecond(activity: Activity, groupView: ViewGroup) {
        when (ADS_2) {
            AdsProvider.ADMOB.name -> AdmobUtils.loadBanner(activity, groupView)
            AdsProvider.FAN.name -> FanUtils.loadBanner(activity, groupView)
            AdsProvider.PANGLE.name -> PangleUtils.loadBanner(activity, groupView)
        }
    }

    fun loadBannerThird(activity: Activity, groupView: ViewGroup) {
        when (ADS_3) {
            AdsProvider.ADMOB.name -> AdmobUtils.loadBanner(activity, groupView)
            AdsProvider.FAN.name -> FanUtils.loadBanner(activity, groupView)
            AdsProvider.PANGLE.name -> PangleUtils.loadBanner(activity, groupView)
        }
    }
}
