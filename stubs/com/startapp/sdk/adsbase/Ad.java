// Stand-in for the StartApp SDK, which no registry here serves: no network, no ads.
package com.startapp.sdk.adsbase;

public class Ad {
}
