// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown; every load ends with this error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** No ad server answered, so there is no response information. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads are served here", "com.google.android.gms.ads");
    }
}
