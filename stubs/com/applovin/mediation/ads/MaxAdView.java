// Stand-in for the AppLovin MAX SDK, which no registry here serves: no network, no ads.
// The banner is a plain empty view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    /**
     * The ad unit id is ignored here, unlike the SDK's banner.
     */
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
