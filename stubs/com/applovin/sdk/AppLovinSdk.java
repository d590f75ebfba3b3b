// Stand-in for the AppLovin MAX SDK, which no registry here serves: no network, no ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Empty, so no SDK is started.
     */
    public static void initializeSdk(Context context) {
    }
}
