/*
 * Wraps the Unity Ads SDK for this app: init starts the SDK and, once it is ready, requests an
 * interstitial and, on Android N or newer, a rewarded ad. Load listeners record readiness, either
 * in the shared rewarded flag or in AdsUtils.random, and each show path requests the next ad of
 * its kind after a show ends or fails. When Unity cannot display a rewarded ad, the show falls
 * back to AdsUtils.showInterstitial, so the same callback can be reached through either path.
 * Banners are built per container and swapped in only after they load.
 */
package net.dalrevio.utils

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import net.dalrevio.activity.App

object UnityUtils {
    // region UNITY
    // region UNITY INIT
    fun init(activity: Activity){
        // The third argument turns test mode off. A failed initialization is ignored, so no ad is
        // requested and the rewarded flag stays false.
        UnityAds.initialize(
            activity,
            AdsUtils.UNITY_GAME_ID,
            false,
            object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {

                    loadInterstitialUnity(activity) {}
                    // Rewarded ads are preloaded only on API 24 and above. On older devices the
                    // flag stays false unless setUnityRewardLoaded changes it, so showRewardUnity
                    // only logs there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        loadRewardUnity()
                }

                override fun onInitializationFailed(
                    error: UnityAds.UnityAdsInitializationError?,
                    message: String?
                ) {

                }

            })
    }
    // endregion
    // region UNITY REWARDED
    private var unityRewardLoaded: Boolean = false
    /**
     * getUnityRewardLoaded and isRewardLoaded both read the same flag. Only a load result or
     * setUnityRewardLoaded changes it, and showing an ad does not clear it.
     */
    fun getUnityRewardLoaded(): Boolean = unityRewardLoaded
    fun setUnityRewardLoaded(value: Boolean){
        unityRewardLoaded = value
    }
    /**
     * Requests the rewarded placement. The listener sets the flag true on success and false on
     * failure, and that flag is what gates showRewardUnity.
     */
    private fun loadRewardUnity(){
        UnityAds.load(AdsUtils.UNITY_REWARD_ID, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {

                unityRewardLoaded = true
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                App.log("UNITY REWARD: FAILED - ${message!!}")

                unityRewardLoaded = false
            }
        })
    }

    fun showRewardUnity(activity: Activity, callback: () -> Unit) {
        // When no rewarded ad is loaded, the call only logs, and callback is not invoked.
        if (unityRewardLoaded) {
            UnityAds.show(activity, AdsUtils.UNITY_REWARD_ID, UnityAdsShowOptions(), object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(
                    placementId: String?,
                    error: UnityAds.UnityAdsShowError?,
                    message: String?
                ) {
                    App.log(message!!)
                    App.log("UNITY REWARD SHOW: FAILURE - Show Inter")
                    // The caller's callback is handed to the interstitial path, so after a failed
                    // rewarded show it may still run through AdsUtils.showInterstitial instead of
                    // here.
                    AdsUtils.showInterstitial(activity, callback)
                    loadRewardUnity()
                }

                override fun onUnityAdsShowStart(placementId: String?) {

                }

                override fun onUnityAdsShowClick(placementId: String?) {

                }


                override fun onUnityAdsShowComplete(
                        placementId: String?,
                        state: UnityAds.UnityAdsShowCompletionState
                ) {
                    App.log("UNITY REWARD SHOW: Dismissed")
                    // Only a fully watched ad invokes callback, while a skipped one shows a toast
                    // instead. Either way a new rewarded ad is requested below.
                    if(state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        App.log("UNITY REWARD SHOW: Completed - callback invoked")
                        callback()
                    }else{
                        App.log("UNITY REWARD SHOW: Skipped - displaying toast")
                        App.toast("Failed due to ad skipped")
                    }
                    loadRewardUnity()
                }
            })
        } else {
            App.log("UNITY REWARD: unityRewardLoaded = false")
        }
    }

    /**
     * Whether a rewarded ad is loaded and ready to be shown.
     */
    val isRewardLoaded: Boolean get() = unityRewardLoaded
    // endregion
    // region UNITY INTERSTITIAL
    private fun loadInterstitialUnity(activity: Activity, callback: () -> Unit){
        UnityAds.load(AdsUtils.UNITY_INTER_ID, object : IUnityAdsLoadListener{
            override fun onUnityAdsAdLoaded(placementId: String?) {
                App.log("UNITY INTER LOAD: SUCCESS")
                // A random value of 1 is replaced by one picked from the inclusive range
                // INTERSTITIAL_RANDOM_START..INTERSTITIAL_RANDOM_END. For a range 2..4, the
                // shuffled list could be [4, 2, 3], giving 3. Any other value is kept as it is.
                if(AdsUtils.random == 1)
                    AdsUtils.random = (AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END).shuffled().last()
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                App.log("UNITY INTER LOAD: FAILED - ${message!!}")
            }

        })
    }
    fun showInterstitialUnity(activity: Activity, callback: () -> Unit){
        // Shows without checking whether an ad is loaded. Callback runs on both failure and
        // completion, so the caller continues either way, and a fresh interstitial is requested
        // afterwards.
        UnityAds.show(activity, AdsUtils.UNITY_INTER_ID, UnityAdsShowOptions(), object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                message: String?
            ) {
                callback()
                App.log("UNITY INTER SHOW: failure - ${message!!}")
                loadInterstitialUnity(activity){}
            }
            override fun onUnityAdsShowStart(placementId: String?) {
                App.log("UNITY INTER SHOW: Started - ${placementId!!}")
            }
            override fun onUnityAdsShowClick(placementId: String?) {

            }
            override fun onUnityAdsShowComplete(
                placementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {
                callback()
                App.log("UNITY INTER SHOW: complete")
                // A new interstitial is requested after a completed show as after a failed one.
                loadInterstitialUnity(activity){}
            }
        })
    }
    // endregion
    // region UNITY BANNER
    fun loadBannerUnity(activity: Activity, view: ViewGroup){
        val bannerView = BannerView(activity, AdsUtils.UNITY_BANNER_ID, UnityBannerSize.getDynamicSize(activity))
        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                // Existing children of the container are cleared only once the new banner has
                // loaded, so a failed load leaves the old content in place.
                view.removeAllViews()
                view.addView(bannerView)
            }

            override fun onBannerFailedToLoad(
                bannerAdView: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                App.log("UNITY BANNER: LOAD FAILED - ${errorInfo!!}")
            }

            override fun onBannerClick(bannerAdView: BannerView?) {

            }

            override fun onBannerLeftApplication(bannerAdView: BannerView?) {

            }

        }
        // The container stays unchanged until this load reports back through the listener set
        // above.
        bannerView.load()
    }
    // endregion
    // endregion
}
