// Stand-in for the Google Mobile Ads SDK: no ad service is reached. A load with an empty ad unit
// id fails, any other id loads; a show closes the ad at once.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    /** Set only by tests: the next full-screen show fails. */
    var failNextShow = false

    fun initialize(context: Context) {}

    internal fun <T> load(adUnitId: String, callback: AdLoadCallback<T>, ad: () -> T) {
        if (adUnitId.isEmpty()) callback.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit id"))
        else callback.onAdLoaded(ad())
    }

    internal fun show(callback: FullScreenContentCallback?, earnReward: () -> Unit = {}) {
        if (failNextShow) {
            failNextShow = false
            callback?.onAdFailedToShowFullScreenContent(AdError(4, "Ad failed to show"))
        } else {
            earnReward()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        if (adUnitId.isEmpty()) adListener?.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit id"))
        else adListener?.onAdLoaded()
    }
}
