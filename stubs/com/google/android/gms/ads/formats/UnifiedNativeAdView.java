// Stand-in for Google Mobile Ads' formats.UnifiedNativeAdView (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown; the view only holds the ad and its views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;
    private View storeView;
    private View advertiserView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context) { super(context); }
    public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }
    public UnifiedNativeAd getNativeAd() { return nativeAd; }
    public void setStoreView(View view) { storeView = view; }
    public View getStoreView() { return storeView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }
}
