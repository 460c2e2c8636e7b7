/*
 * Holds process-wide ad state and paces interstitials with a shared TimeWindow. Banners and
 * interstitials are only requested while SessionManager.isFree is true. showInterstitialIfReady
 * checks a per-screen flag and shouldShowInterstitial. It then either shows the loaded
 * interstitial and restarts the window, or starts a load, and each closed interstitial triggers
 * the next load. Native ads are appended to nativeAds by NativeAdCollector.
 */
package app.ads

import app.event.FeatureFlags
import app.migration.SessionManager
import app.post.images.application
import com.milerix.app.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import android.view.View
import android.view.ViewGroup

object AdManager {
    var adLoader: AdLoader? = null
    private var interstitialAd: InterstitialAd? = null
    var isLoadingInterstitial = false
    val nativeAds = mutableListOf<UnifiedNativeAd>()
    /**
     * Reset here after an interstitial shows, and also by AppOpenContentCallback when an app open
     * ad shows.
     */
    val insertTiming = TimeWindow()
    var nativeAd: UnifiedNativeAd? = null

    /**
     * Cleared by the first interstitial shown; after that only insert_duration applies.
     */
    private var isFirstInsert = true

    fun shouldShowInterstitial(): Boolean {
        if (isFirstInsert) {
            // Elapsed milliseconds since startTime plus the count offset. For example, startTime
            // 10,000, now 40,000 and count 0 give 30,000, which passes a first_insert_duration of
            // 20,000.
            val duration = System.currentTimeMillis() + insertTiming.count - insertTiming.startTime
            val minDurationBtw = Firebase.remoteConfig.getLong("first_insert_duration")
            if (duration > minDurationBtw) return true
        }
        // Also reached when the first-insert threshold is not met, so insert_duration can still
        // allow the first show.
        val duration = System.currentTimeMillis() + insertTiming.count - insertTiming.startTime
        val minDurationBtw = Firebase.remoteConfig.getLong("insert_duration")
        return duration > minDurationBtw
    }

    fun loadBannerAd(layout: ViewGroup) {
        // The id check keeps one banner per layout across repeated calls.
        if (layout.findViewById<View?>(R.id.adView) == null && SessionManager.isFree) {
            val adView = AdView(application)
            adView.id = R.id.adView
            layout.addView(adView)

            // Posted so the layout is measured first; a width still at 0 falls back to the screen
            // width.
            layout.post {
                adView.apply {
                    id = R.id.adView

                    val adSize = run {
                        val display = layout.context.resources.displayMetrics
                        val density = display.density
                        var adWidthPixels = layout.width.toFloat()
                        if (adWidthPixels == 0f) {
                            adWidthPixels = display.widthPixels.toFloat()
                        }

                        // Converts pixels to dp for the adaptive size, so 1080 px at density 2.75
                        // gives 392.
                        val adWidth = (adWidthPixels / density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            layout.context,
                            adWidth
                        )
                    }
                    setAdSize(adSize)
                    adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                    loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    fun loadInterstitialAd() {
        if (!SessionManager.isFree) return
        // Skips while a request is in flight or a loaded ad is still unshown.
        if (isLoadingInterstitial || interstitialAd?.isLoaded == true) return
        isLoadingInterstitial = true
        interstitialAd = InterstitialAd(application).apply {
            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            loadAd(AdRequest.Builder().build())
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    isLoadingInterstitial = false
                    // The flag is cleared first, or the guard in loadInterstitialAd would reject
                    // this reload.
                    loadInterstitialAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError?) {
                    super.onAdFailedToLoad(adError)
                    // There is no retry here; the next showInterstitialIfReady call without a
                    // loaded ad starts a new load.
                    isLoadingInterstitial = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isLoadingInterstitial = false
                }
            }
        }
    }


    fun showInterstitialIfReady(screen : Int) {
        // Screens 0, 1 and 2 each map to their own flag; any other value never shows or loads.
        if ((screen == 0 && FeatureFlags.isFlagEnabled("enter_insert") ||
                    screen == 1 && FeatureFlags.isFlagEnabled("timer_insert") ||
                    screen == 2 && FeatureFlags.isFlagEnabled("puzzle_insert")) && shouldShowInterstitial()
        ) {
            if (!SessionManager.isFree) return
            if (interstitialAd?.isLoaded == true) {
                isFirstInsert = false
                interstitialAd?.show()
                insertTiming.count = 0L
                insertTiming.startTime = System.currentTimeMillis()
            } else {
                loadInterstitialAd()
            }
        }
    }

}
