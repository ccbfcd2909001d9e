// Stand-in for the Pangle SDK's app-open ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.open

import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGAppOpenRequest

interface PAGAppOpenAdLoadListener : PAGLoadListener<PAGAppOpenAd>

interface PAGAppOpenAdInteractionListener : PAGAdInteractionListener

class PAGAppOpenAd : PAGAd<PAGAppOpenAdInteractionListener>() {
    companion object {
        /**
         * Answers before returning and ignores the request, unlike Pangle's asynchronous network
         * load.
         */
        fun loadAd(placementId: String, request: PAGAppOpenRequest, listener: PAGAppOpenAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGAppOpenAd() }
    }
}
