// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
