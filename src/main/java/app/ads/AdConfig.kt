/*
 * Bundles the settings for one ad placement: start delay, ad unit id, request, target activity and
 * orientation, with defaults for everything except the delay.
 */
package app.ads

import android.app.Activity
import android.content.res.Configuration
import app.delay.DelayConfig
import com.google.android.gms.ads.AdRequest

data class AdConfig(
    val initialDelay: DelayConfig,
    val adUnitId: String = "YOUR_AD_UNIT_ID",
    val adRequest: AdRequest = AdRequest.Builder().build(),
    val showInActivity: Class<out Activity>? = null,
    val orientation: Int = Configuration.ORIENTATION_PORTRAIT,
) {
    /**
     * The string uses the label ConfigBundle, not AdConfig.
     */
    override fun toString(): String =
        "ConfigBundle(initialDelay=$initialDelay, adUnitId=$adUnitId, adRequest=$adRequest, showInActivity=$showInActivity, orientation=$orientation)"
}
