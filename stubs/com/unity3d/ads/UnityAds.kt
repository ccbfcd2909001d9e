// Stand-in for the Unity Ads SDK: no ad service is reached. Initialize with an empty game id
// fails; a load before init or with an empty placement id fails, any other id loads; a show of a
// placement that is not loaded fails, any other completes at once.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

class UnityAdsShowOptions

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

object UnityAds {
    /** Set only by tests: the next show ends SKIPPED. */
    var skipNextShow = false

    private var initialized = false
    private val loaded = mutableSetOf<String>()

    enum class UnityAdsInitializationError { INVALID_ARGUMENT }
    enum class UnityAdsLoadError { INVALID_ARGUMENT }
    enum class UnityAdsShowError { NOT_READY }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        initialized = gameId.isNotEmpty()
        if (initialized) listener.onInitializationComplete()
        else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "game id is empty")
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        if (!initialized || placementId.isEmpty()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "cannot load '$placementId'")
        } else {
            loaded += placementId
            listener.onUnityAdsAdLoaded(placementId)
        }
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        if (!loaded.remove(placementId))
            return listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "'$placementId' is not loaded")
        listener.onUnityAdsShowStart(placementId)
        val skipped = skipNextShow
        skipNextShow = false
        listener.onUnityAdsShowComplete(placementId,
            if (skipped) UnityAdsShowCompletionState.SKIPPED else UnityAdsShowCompletionState.COMPLETED)
    }
}
