// Stand-in for the Pangle SDK (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api

import android.app.Activity

interface PAGLoadListener<T> {
    fun onAdLoaded(ad: T)
    fun onError(code: Int, message: String)
}

interface PAGAdInteractionListener {
    fun onAdDismissed()
}

/** A full-screen ad: its show closes it at once. */
abstract class PAGAd<L : PAGAdInteractionListener> {
    protected var listener: L? = null

    fun setAdInteractionListener(listener: L) {
        this.listener = listener
    }

    open fun show(activity: Activity) {
        listener?.onAdDismissed()
    }
}
