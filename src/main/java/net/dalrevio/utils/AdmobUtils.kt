/*
 * Wraps the Google Mobile Ads SDK for one interstitial, one rewarded ad and adaptive banners. Each
 * loaded full-screen ad is kept in a shared nullable field that the load callbacks fill on success
 * and clear on failure, and the is...Loaded checks read that field. Each show call installs a
 * full-screen callback that clears the field, asks for a replacement and, depending on the
 * outcome, runs the caller's callback, so a held ad is used at most once. Banners get a fresh view
 * on every call and are added to the container only after they load.
 */
package net.dalrevio.utils

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import net.dalrevio.activity.App

object AdmobUtils {

    /**
     * One request object, built once and reused for every rewarded, interstitial and banner load.
     */
    private val request = AdRequest.Builder().build()

    // Inter
    var mInter: InterstitialAd? = null

    // Reward
    var mReward: RewardedAd? = null

    /**
     * Starts the SDK, then asks for an interstitial with an empty callback; a rewarded ad is
     * requested only on API 24 (N) and above.
     */
    fun init(activity: Activity) {
        MobileAds.initialize(activity)
        loadInter(activity) {}
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            loadReward(activity)
    }

    // Rewarded Video
    fun isRewardLoaded(): Boolean {
        return mReward != null
    }

    /**
     * Loading is asynchronous, so isRewardLoaded stays false until onAdLoaded fires. A failed load
     * also clears any ad that was already held.
     */
    fun loadReward(activity: Activity) {
        RewardedAd.load(activity, AdsUtils.ADMOB_REWARD, request, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                mReward = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                mReward = null
            }
        })
    }

    /**
     * In every branch a new rewarded ad is requested. The callback runs at once when no ad is
     * held, and also when showing fails; after a dismissal it runs only if the reward was earned.
     */
    fun showReward(activity: Activity, callback: () -> Unit) {
        if (mReward != null) {
            // Set by the earn-reward listener passed to show, and read on dismissal to decide
            // whether to call back.
            var isRewarded = false
            // Installed before show, so the dismiss and failure events reach this callback.
            mReward?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    mReward = null
                    loadReward(activity)
                    callback()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    mReward = null
                    loadReward(activity)
                    if (isRewarded) callback()
                }
            }
            mReward?.show(activity) {
                isRewarded = true
            }
        } else {
            App.log("ADMOB showREWARD: mReward == null")
            loadReward(activity)
            callback()
        }
    }

    // Interstitial
    fun isInterLoaded(): Boolean {
        return mInter != null
    }

    /**
     * Same pattern as loadReward: the field changes only inside the asynchronous callbacks, set on
     * load and cleared on failure.
     */
    fun loadInter(activity: Activity, callback: () -> Unit) {
        InterstitialAd.load(activity, AdsUtils.ADMOB_INTERSTITIAL, request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                mInter = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                mInter = null
            }
        })
    }

    /**
     * Once a held interstitial is dismissed or fails to show, the field is cleared, the callback
     * runs and a new load starts; with no ad held, only a load is started.
     */
    fun showInter(activity: Activity, callback: () -> Unit) {
        if (mInter != null) {
            mInter!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    App.log("ADMOB INTER SHOW: FAILED - ${error.message}")
                    super.onAdFailedToShowFullScreenContent(error)
                    mInter = null
                    loadInter(activity, callback)
                    callback()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    mInter = null
                    callback.invoke()
                    loadInter(activity, callback)
                }
            }
            mInter!!.show(activity)
        } else {
            loadInter(activity, callback)
        }
    }

    // ---- Banner
    fun loadBanner(activity: Activity, groupView: ViewGroup) {
        App.log("ADMOB BANNER: load")
        // A new AdView is made on every call, so repeated calls each load a separate banner.
        val adView = AdView(activity)
        adView.adUnitId = AdsUtils.ADMOB_BANNER
        adView.setAdSize(adSize(activity, groupView))
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Attaches nothing if the activity is finishing; otherwise the new banner replaces
                // whatever the container held.
                if (!activity.isFinishing) {
                    groupView.removeAllViews()
                    groupView.addView(adView)
                }
            }
        }
        adView.loadAd(request)
    }

    /**
     * Turns the width in pixels into dp for the anchored adaptive size. For example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private fun adSize(activity: Activity, groupView: ViewGroup): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density

        var adWidthPixels: Float = groupView.width.toFloat()

        // Fall back to the screen width when the container is not measured yet
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
