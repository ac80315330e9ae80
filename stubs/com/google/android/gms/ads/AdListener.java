// Stand-in for the Google Mobile Ads listener, which no registry here serves.
// No ad is ever shown, so onAdClosed() is never called by the stand-in ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
