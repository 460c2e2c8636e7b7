// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown; native ads never arrive.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    public boolean isLoading() { return false; }

    public void loadAd(AdRequest request) { loadAds(request, 1); }

    /**
     * Unlike the Mobile Ads SDK, which requests ads, this stub always reports a no-fill failure on
     * the main thread.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { return this; }

        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }

        public AdLoader build() { return new AdLoader(adListener); }
    }
}
