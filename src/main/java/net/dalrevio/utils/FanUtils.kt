/*
 * Wraps Audience Network interstitials and banners. init starts the SDK and creates mInter;
 * showInter shows it and replaces it with a new object after each dismissal, or calls back at once
 * when no object exists. loadBanner builds a fresh AdView per call and swaps it into the given
 * container once it loads.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import net.dalrevio.activity.App

/**
 * Audience Network supplies interstitials and banners only, no rewarded ads.
 */
object FanUtils {

    // Inter
    var mInter: InterstitialAd? = null

    fun init(activity: Activity) {
        AudienceNetworkAds.initialize(activity)
        loadInter(activity)
    }

    // Interstitial
    fun isInterLoaded(): Boolean {
        // False when no ad object exists or it has not finished loading.
        return mInter?.isAdLoaded == true
    }

    private fun loadInter(activity: Activity) {
        mInter = InterstitialAd(activity, AdsUtils.FAN_INTERSTITIAL)
        mInter!!.loadAd()
    }

    fun showInter(activity: Activity, callback: () -> Unit) {
        val inter = mInter ?: return callback()
        inter.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDismissed(ad: Ad) {
                // Callback first, then a new object is loaded, so callers see mInter change after
                // each shown ad.
                callback.invoke()
                loadInter(activity)
            }
        })
        inter.show()
    }

    // ---- Banner
    fun loadBanner(activity: Activity, groupView: ViewGroup) {
        App.log("FAN BANNER: load")
        val adView = AdView(activity, AdsUtils.FAN_BANNER, AdSize.BANNER_HEIGHT_50)
        adView.setAdListener(object : AdListener {
            override fun onAdLoaded(ad: Ad) {
                // removeAllViews first, so a banner from an earlier call is replaced, not stacked.
                if (!activity.isFinishing) {
                    groupView.removeAllViews()
                    groupView.addView(adView)
                }
            }

            override fun onError(ad: Ad, error: AdError) {
                App.log("FAN BANNER: FAILED - ${error.errorMessage}")
            }
        })
        adView.loadAd()
    }
}
