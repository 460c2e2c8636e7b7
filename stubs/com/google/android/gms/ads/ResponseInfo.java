// Stand-in for Google Mobile Ads' ResponseInfo (com.google.android.gms.ads): ads are not rebuilt here; nothing is shown.
package com.google.android.gms.ads;

public class ResponseInfo {
    @Override
    public String toString() { return "{}"; }
}
