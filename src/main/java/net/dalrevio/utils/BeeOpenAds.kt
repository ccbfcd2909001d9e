/*
 * Shows one preloaded Admob app-open ad each time the number of started activities rises from
 * zero, then loads the next. The constructor starts the first load, onActivityStarted and
 * onActivityStopped keep the count, and only the ad's dismissal starts a reload.
 */
package net.dalrevio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalrevio.activity.App

/**
 * Admob's app-open ad, shown whenever the app comes to the foreground. It registers itself with
 * the Application, since AdsUtils keeps no reference to it.
 */
class BeeOpenAds(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Ad ready to show; null before a load succeeds and from the moment an ad is taken for
     * showing.
     */
    private var openAd: AppOpenAd? = null
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadOpen()
    }

    private fun loadOpen() {
        AppOpenAd.load(application, AdsUtils.ADMOB_OPEN, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                openAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                App.log("ADMOB OPEN LOAD: FAILED - ${error.message}")
            }
        })
    }

    /**
     * The post-increment tests the count before it rises: 0→1 goes on to show, while a second
     * activity starting over the first (1→2) returns.
     */
    override fun onActivityStarted(activity: Activity) {
        // The app comes to the foreground when an activity starts while none was started.
        if (startedActivities++ > 0) return
        val ad = openAd ?: return
        // Cleared before show so this object is never shown twice; the next one comes from
        // loadOpen.
        openAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadOpen()
            }
        }
        App.log("ADMOB OPEN: show")
        ad.show(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Each stop undoes one start, so a count of zero means no activity is started.
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
