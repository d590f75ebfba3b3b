// Stand-in for the StartApp SDK, which no registry here serves: no network, no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Both calls do nothing here, unlike the SDK's initialization and consent storage.
     */
    public static void init(Context context, String appId) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
