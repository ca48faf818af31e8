// Stand-in for Google Mobile Ads' AdMob mediation adapter class (the SDK is not served here): the
// app only compares adapter class names against it.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
