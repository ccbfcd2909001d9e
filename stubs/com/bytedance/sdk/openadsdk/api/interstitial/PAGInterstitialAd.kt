// Stand-in for the Pangle SDK's interstitial ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.interstitial

import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGInterstitialRequest

interface PAGInterstitialAdLoadListener : PAGLoadListener<PAGInterstitialAd>

interface PAGInterstitialAdInteractionListener : PAGAdInteractionListener

class PAGInterstitialAd : PAGAd<PAGInterstitialAdInteractionListener>() {
    companion object {
        /**
         * Answers before returning and ignores the request, unlike Pangle's asynchronous load.
         */
        fun loadAd(placementId: String, request: PAGInterstitialRequest, listener: PAGInterstitialAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGInterstitialAd() }
    }
}
