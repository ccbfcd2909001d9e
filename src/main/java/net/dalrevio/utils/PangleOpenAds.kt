/*
 * Counts started activities through the lifecycle callbacks; when the count goes from zero to one,
 * the held Pangle app-open ad is cleared and shown, and its dismissal loads the next. The
 * constructor registers the callbacks and starts the first load, which passes only
 * AdsUtils.PANGLE_OPEN and no context.
 */
package net.dalrevio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import net.dalrevio.activity.App

/**
 * Pangle's app-open ad, shown as BeeOpenAds shows Admob's.
 */
class PangleOpenAds(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Null until a load succeeds, and again once an ad is taken to be shown.
     */
    private var openAd: PAGAppOpenAd? = null
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadOpen()
    }

    private fun loadOpen() {
        PAGAppOpenAd.loadAd(AdsUtils.PANGLE_OPEN, PAGAppOpenRequest(), object : PAGAppOpenAdLoadListener {
            override fun onAdLoaded(ad: PAGAppOpenAd) {
                openAd = ad
            }

            override fun onError(code: Int, message: String) {
                App.log("PANGLE OPEN LOAD: FAILED - $message")
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        // The old value is compared: only the start that lifts the count from 0 to 1 goes on; a
        // failed load leaves openAd null, so that start shows nothing.
        if (startedActivities++ > 0) return
        val ad = openAd ?: return
        openAd = null
        ad.setAdInteractionListener(object : PAGAppOpenAdInteractionListener {
            override fun onAdDismissed() {
                loadOpen()
            }
        })
        App.log("PANGLE OPEN: show")
        ad.show(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
