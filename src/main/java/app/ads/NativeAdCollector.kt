/*
 * Appends each unified native ad it is given to AdManager.nativeAds.
 */
package app.ads

import com.google.android.gms.ads.formats.UnifiedNativeAd

object NativeAdCollector :
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(it: UnifiedNativeAd) {
        AdManager.nativeAds.add(it)
    }
}
