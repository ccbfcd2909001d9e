// Stand-in for the Pangle SDK: no ad service is reached. Init with an empty app id fails; a load
// before init or with an empty placement id fails, any other id loads; a show closes the ad at once.
package com.bytedance.sdk.openadsdk.api.init

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGLoadListener

class PAGConfig(val appId: String) {
    class Builder {
        private var appId = ""

        fun appId(appId: String) = apply { this.appId = appId }

        fun build() = PAGConfig(appId)
    }
}

object PAGSdk {
    /** Set only by tests: the next rewarded ad closes without earning its reward. */
    var skipNextReward = false

    internal var context: Context? = null

    interface PAGInitCallback {
        fun success()
        fun fail(code: Int, message: String)
    }

    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback) {
        this.context = if (config.appId.isEmpty()) null else context.applicationContext
        if (this.context == null) callback.fail(4000, "app id is empty") else callback.success()
    }

    internal fun <T> load(placementId: String, listener: PAGLoadListener<T>, ad: () -> T) {
        if (context == null) listener.onError(4000, "sdk is not initialized")
        else if (placementId.isEmpty()) listener.onError(40006, "placement id is empty")
        else listener.onAdLoaded(ad())
    }
}
