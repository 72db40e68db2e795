// Stand-in for Google Mobile Ads' full-screen ad: with no ad network here it never loads an ad,
// so isLoaded stays false and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // This is always false in this stub; in Google Mobile Ads it turns true once an ad has
        // loaded.
        return false;
    }

    public void show() {
    }
}
