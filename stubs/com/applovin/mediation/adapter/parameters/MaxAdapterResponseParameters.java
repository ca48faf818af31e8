// Stand-in for AppLovin MAX's MaxAdapterResponseParameters (the SDK is not served here): the
// parameters MAX hands an adapter with an ad response; none ever comes, since no ad is loaded.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
