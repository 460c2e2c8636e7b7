// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown; no instance is ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();
    public abstract String getCallToAction();
    public abstract String getStore();
    public abstract String getAdvertiser();
    public abstract NativeAd.Image getIcon();
    public abstract void destroy();
}
