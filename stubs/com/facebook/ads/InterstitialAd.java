// Stand-in for the Facebook Audience Network interstitial, which no registry here serves.
// There is no ad server: loadAd() loads nothing and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
