// Stand-in for the Pangle SDK's rewarded ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGRewardedRequest

class PAGRewardItem

interface PAGRewardedAdLoadListener : PAGLoadListener<PAGRewardedAd>

interface PAGRewardedAdInteractionListener {
    fun onUserEarnedReward(item: PAGRewardItem)
    fun onAdDismissed()
}

class PAGRewardedAd {
    private var listener: PAGRewardedAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGRewardedAdInteractionListener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        if (!PAGSdk.skipNextReward) listener?.onUserEarnedReward(PAGRewardItem())
        PAGSdk.skipNextReward = false
        listener?.onAdDismissed()
    }

    companion object {
        fun loadAd(placementId: String, request: PAGRewardedRequest, listener: PAGRewardedAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGRewardedAd() }
    }
}
