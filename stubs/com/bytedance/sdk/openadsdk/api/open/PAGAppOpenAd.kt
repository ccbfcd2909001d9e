// Stand-in for the Pangle SDK's app-open ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.open

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGAppOpenRequest

interface PAGAppOpenAdLoadListener : PAGLoadListener<PAGAppOpenAd>

interface PAGAppOpenAdInteractionListener {
    fun onAdDismissed()
}

class PAGAppOpenAd {
    private var listener: PAGAppOpenAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGAppOpenAdInteractionListener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdDismissed()
    }

    companion object {
        fun loadAd(placementId: String, request: PAGAppOpenRequest, listener: PAGAppOpenAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGAppOpenAd() }
    }
}
