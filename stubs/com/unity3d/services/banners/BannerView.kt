// Stand-in for the Unity Ads SDK's banners (see com/unity3d/ads/UnityAds.kt): a load with an
// empty placement id fails, any other id loads.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

data class BannerErrorInfo(val errorMessage: String)

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        fun getDynamicSize(context: Context) = UnityBannerSize(320, 50)
    }
}

class BannerView(activity: Activity, private val placementId: String, size: UnityBannerSize) : FrameLayout(activity) {
    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView?)
        fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerClick(bannerAdView: BannerView?)
        fun onBannerLeftApplication(bannerAdView: BannerView?)
    }

    var listener: IListener? = null

    fun load() {
        if (placementId.isEmpty()) listener?.onBannerFailedToLoad(this, BannerErrorInfo("placement id is empty"))
        else listener?.onBannerLoaded(this)
    }
}
