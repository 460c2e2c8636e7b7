// Stand-in for the Google Mobile Ads internal logger zzbao (com.google.android.gms.internal.ads):
// ads are not rebuilt here; it writes the message to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbao {
    public static void zzc(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
