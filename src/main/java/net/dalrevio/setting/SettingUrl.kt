/*
 * Constant request URLs for one content server; all four share the same app_id parameter and
 * differ only in the value of the fungsi query parameter.
 */
package net.dalrevio.setting

const val LINK_SETTINGS = "https://content-server.example/?app_id=YOUR_APP_ID&fungsi=setting"
const val LINK_LATEST = "https://content-server.example/?app_id=YOUR_APP_ID&fungsi=latest"
const val LINK_CATEGORY = "https://content-server.example/?app_id=YOUR_APP_ID&fungsi=category"
const val LINK_UPDATE = "https://content-server.example/?app_id=YOUR_APP_ID&fungsi=notif"
