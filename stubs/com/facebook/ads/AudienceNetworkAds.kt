// Stand-in for the Facebook Audience Network SDK: no ad service is reached. A load with an empty
// placement id fails, any other id loads; a show closes the ad at once.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, error: AdError) {}
    fun onAdLoaded(ad: Ad) {}
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDismissed(ad: Ad)
}

private fun Ad.load(placementId: String, listener: AdListener?): Boolean {
    if (placementId.isEmpty()) listener?.onError(this, AdError(1001, "No fill"))
    else listener?.onAdLoaded(this)
    return placementId.isNotEmpty()
}

class InterstitialAd(context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        isAdLoaded = load(placementId, listener)
    }

    fun show(): Boolean {
        if (!isAdLoaded) return false
        isAdLoaded = false
        listener?.onInterstitialDismissed(this)
        return true
    }
}

enum class AdSize { BANNER_HEIGHT_50 }

class AdView(context: Context, private val placementId: String, size: AdSize) : FrameLayout(context), Ad {
    private var listener: AdListener? = null

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd() {
        load(placementId, listener)
    }
}
