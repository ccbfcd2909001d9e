// Stand-in for the Pangle SDK's banner ad (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api.banner

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

enum class PAGBannerSize { BANNER_W_320_H_50 }

class PAGBannerRequest(size: PAGBannerSize)

interface PAGBannerAdLoadListener : PAGLoadListener<PAGBannerAd>

class PAGBannerAd(val bannerView: View) {
    companion object {
        /**
         * Calls back before returning, unlike Pangle, whose loadAd answers asynchronously.
         */
        fun loadAd(placementId: String, request: PAGBannerRequest, listener: PAGBannerAdLoadListener) =
            PAGSdk.load(placementId, listener) { PAGBannerAd(FrameLayout(PAGSdk.context!!)) }
    }
}
