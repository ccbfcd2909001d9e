// Stand-in for the Pangle SDK's interstitial ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGInterstitialRequest

interface PAGInterstitialAdLoadListener : PAGLoadListener<PAGInterstitialAd>

interface PAGInterstitialAdInteractionListener {
    fun onAdDismissed()
}

class PAGInterstitialAd {
    private var listener: PAGInterstitialAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdDismissed()
    }

    companion object {
        fun loadAd(placementId: String, request: PAGInterstitialRequest, listener: PAGInterstitialAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGInterstitialAd() }
    }
}
