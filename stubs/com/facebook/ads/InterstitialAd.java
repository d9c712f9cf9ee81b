// Plain stand-in for Audience Network's interstitial ad, an ad service not rebuilt here: it loads
// and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }
}
