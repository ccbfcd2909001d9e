/*
 * Makes a bare FrameLayout the whole screen, starts the ad code through AdsUtils and UnityUtils,
 * then asks AdsUtils for a banner inside that layout.
 */
package net.dalrevio.activity

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.UnityUtils

class MainActivity : Activity() {

    lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        setContentView(container)
        AdsUtils.init(this)
        UnityUtils.init(this)
        AdsUtils.loadBanner(this, container)
    }
}
