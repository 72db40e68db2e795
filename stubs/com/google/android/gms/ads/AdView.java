// Stand-in for Google Mobile Ads' banner view: no ad network is reachable here, so loading an ad
// fetches nothing and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This does nothing in this stub, unlike Google Mobile Ads, which requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
