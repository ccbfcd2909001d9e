/*
 * Wraps Pangle interstitial, rewarded and banner ads. init passes AdsUtils.PANGLE_APP_ID to PAGSdk
 * and, only if that succeeds, loads the first interstitial and rewarded ad into mInter and
 * mReward. Each show uses the held ad or, with none, calls back at once; on dismissal it clears
 * the field, starts a reload and calls back, the rewarded one only if the reward was earned. A
 * failed load sets its field to null, so the matching isLoaded check answers false. loadBanner
 * uses none of these fields.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import net.dalrevio.activity.App

object PangleUtils {

    // Inter
    var mInter: PAGInterstitialAd? = null

    // Reward
    var mReward: PAGRewardedAd? = null

    /**
     * With a failed init neither load runs, so mInter and mReward keep whatever they held before.
     */
    fun init(activity: Activity) {
        val config = PAGConfig.Builder().appId(AdsUtils.PANGLE_APP_ID).build()
        PAGSdk.init(activity, config, object : PAGSdk.PAGInitCallback {
            override fun success() {
                loadInter()
                loadReward()
            }

            override fun fail(code: Int, message: String) {
                App.log("PANGLE INIT: FAILED - $message")
            }
        })
    }

    // Rewarded Video
    fun isRewardLoaded(): Boolean {
        // True from a successful load until that ad's dismissal.
        return mReward != null
    }

    private fun loadReward() {
        PAGRewardedAd.loadAd(AdsUtils.PANGLE_REWARD, PAGRewardedRequest(), object : PAGRewardedAdLoadListener {
            override fun onAdLoaded(ad: PAGRewardedAd) {
                mReward = ad
            }

            override fun onError(code: Int, message: String) {
                // Also drops an ad kept from an earlier load, e.g. when init runs again and this
                // load fails.
                mReward = null
            }
        })
    }

    fun showReward(activity: Activity, callback: () -> Unit) {
        // No ad: the callback runs at once, whereas a shown ad closed early never runs it.
        val reward = mReward ?: return callback()
        // As with Admob, closing the ad before the reward is earned skips the callback.
        var isRewarded = false
        reward.setAdInteractionListener(object : PAGRewardedAdInteractionListener {
            override fun onUserEarnedReward(item: PAGRewardItem) {
                isRewarded = true
            }

            override fun onAdDismissed() {
                // Cleared before the reload, so an ad that loadReward stores during its call is
                // not wiped afterwards.
                mReward = null
                loadReward()
                if (isRewarded) callback()
            }
        })
        reward.show(activity)
    }

    // Interstitial
    fun isInterLoaded(): Boolean {
        return mInter != null
    }

    private fun loadInter() {
        PAGInterstitialAd.loadAd(AdsUtils.PANGLE_INTERSTITIAL, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(ad: PAGInterstitialAd) {
                mInter = ad
            }

            override fun onError(code: Int, message: String) {
                mInter = null
            }
        })
    }

    fun showInter(activity: Activity, callback: () -> Unit) {
        val inter = mInter ?: return callback()
        inter.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
            override fun onAdDismissed() {
                // Here the callback runs before the reload, the reverse of showReward's order.
                mInter = null
                callback.invoke()
                loadInter()
            }
        })
        inter.show(activity)
    }

    // ---- Banner
    fun loadBanner(activity: Activity, groupView: ViewGroup) {
        App.log("PANGLE BANNER: load")
        // Attaches ad.bannerView only while the activity isn't finishing, after removing every
        // view the container held.
        val request = PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50)
        PAGBannerAd.loadAd(AdsUtils.PANGLE_BANNER, request, object : PAGBannerAdLoadListener {
            override fun onAdLoaded(ad: PAGBannerAd) {
                if (!activity.isFinishing) {
                    groupView.removeAllViews()
                    groupView.addView(ad.bannerView)
                }
            }

            override fun onError(code: Int, message: String) {
                App.log("PANGLE BANNER: FAILED - $message")
            }
        })
    }
}
