/*
 * Receives app open ad load results for AppOpenManager, storing a loaded ad and its load time, and
 * showing it at once when the first_open flag is on.
 */
package app.ads

import android.util.Log
import com.milerix.app.util.ad.AppOpenManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.event.FeatureFlags
import app.glide.logDebug

class AppOpenLoadCallback(private val appOpenManager: AppOpenManager) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAppOpenAdFailedToLoad(loadError: LoadAdError) {
        Log.e("AppOpenManager", "Ad Failed To Load, Reason: " + loadError.responseInfo)
    }

    override fun onAppOpenAdLoaded(loadedAd: AppOpenAd) {
        // Called when an app open ad has loaded.
        // Save the ad and its loading time.
        appOpenManager.appOpenAd = loadedAd
        val currentTime =
            appOpenManager.currentTime()
        // The load time is persisted under "lastTime" in AppOpenManager's prefs.
        appOpenManager.prefs.edit().putLong(
            "lastTime",
            currentTime
        ).apply()
        // No immediate show while another ad is on screen.
        if (!appOpenManager.isShowingAd) {
            if(FeatureFlags.isFlagEnabled("first_open"))
                appOpenManager.showAd()
        }
        logDebug("Ad Loaded")
    }
}
