// Stand-in for the AppLovin MAX SDK, which no registry here serves: no network, no ads.
package com.applovin.mediation;

/**
 * Empty here; the SDK's MaxAd declares getters such as getAdUnitId.
 */
public interface MaxAd {
}
