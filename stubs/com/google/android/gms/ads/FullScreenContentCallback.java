// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdShowedFullScreenContent() {}
}
