package com.video.bhojpurisong;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.video.bhojpurisong.Activity.SplashActivity;

public class Utils {
    static InterstitialAd interstitialAd;

    /**
     * Shows the interstitial loaded on an earlier tap, if any, and starts loading the next one.
     */
    public static void showInterstitialIfNeed(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // The ad is replaced on every call, even while the previous one is still loading, so an ad
        // shows only if it loaded between two calls.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SplashActivity.interstitial_ad_id);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
