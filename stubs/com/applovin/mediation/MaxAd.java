// Stand-in for AppLovin MAX's MaxAd (the SDK is not served here): never delivered, since loads never fill.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
