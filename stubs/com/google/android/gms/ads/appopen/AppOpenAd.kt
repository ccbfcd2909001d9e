// Stand-in for the Google Mobile Ads SDK's app-open ad (see MobileAds.kt).
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds

class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Closes before returning and displays nothing; Google's ad is displayed and reports dismissal
     * later.
     */
    fun show(activity: Activity) = MobileAds.show(fullScreenContentCallback)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            MobileAds.load(adUnitId, callback) { AppOpenAd() }
    }
}
