// Stand-in for the Pangle SDK's rewarded ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PAGRewardedRequest

class PAGRewardItem

interface PAGRewardedAdLoadListener : PAGLoadListener<PAGRewardedAd>

interface PAGRewardedAdInteractionListener : PAGAdInteractionListener {
    fun onUserEarnedReward(item: PAGRewardItem)
}

class PAGRewardedAd : PAGAd<PAGRewardedAdInteractionListener>() {
    /**
     * Rewards at once unless skipNextReward, then dismisses; Pangle rewards only after the ad is
     * watched.
     */
    override fun show(activity: Activity) {
        if (!PAGSdk.skipNextReward) listener?.onUserEarnedReward(PAGRewardItem())
        PAGSdk.skipNextReward = false
        super.show(activity)
    }

    companion object {
        fun loadAd(placementId: String, request: PAGRewardedRequest, listener: PAGRewardedAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGRewardedAd() }
    }
}
