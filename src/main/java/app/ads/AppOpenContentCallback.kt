package app.ads

import android.util.Log
import com.milerix.app.util.ad.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenContentCallback(private val appOpenManager: AppOpenManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null in order to load a new ad.
        appOpenManager.appOpenAd = null
        // On dismiss, the showing flag is cleared and a replacement ad starts loading.
        appOpenManager.isShowingAd = false
        appOpenManager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        // A failure is only logged. isShowingAd and appOpenAd are left unchanged.
        Log.e("AppOpenManager", "Ad Failed To Show Full-Screen Content: " + adError?.message)
    }

    override fun onAdShowedFullScreenContent() {
        // Save the time the ad was shown and restart the interstitial timing.
        appOpenManager.lastShownTime = System.currentTimeMillis()
        // The interstitial window restarts, so an interstitial waits a full interval after the app
        // open ad.
        AdManager.insertTiming.count = 0L
        AdManager.insertTiming.startTime = System.currentTimeMillis()
        appOpenManager.isShowingAd = true
    }
}
