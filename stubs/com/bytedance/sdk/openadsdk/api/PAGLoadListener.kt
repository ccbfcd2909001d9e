// Stand-in for the Pangle SDK (see init/PAGSdk.kt).
package com.bytedance.sdk.openadsdk.api

interface PAGLoadListener<T> {
    fun onAdLoaded(ad: T)
    fun onError(code: Int, message: String)
}
