// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
}
