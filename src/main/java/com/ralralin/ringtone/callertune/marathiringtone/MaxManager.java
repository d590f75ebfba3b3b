/*
 * A lazily created singleton that lets every caller reach the same interstitial. initializeMaxSdk
 * starts the SDK, and createAd must run before getAd returns anything but null. A later createAd
 * call replaces the interstitial, so a listener set on the old one is not carried over.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the one MAX interstitial of the app: created and loaded by createAd, handed out by getAd.
 */
public class MaxManager {

    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    public static MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
