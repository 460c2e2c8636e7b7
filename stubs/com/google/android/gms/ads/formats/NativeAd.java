// Stand-in for Google Mobile Ads' formats.NativeAd (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
    }
}
