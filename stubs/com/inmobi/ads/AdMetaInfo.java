// Stand-in for the InMobi SDK's AdMetaInfo (the SDK is not served here).
package com.inmobi.ads;

public class AdMetaInfo {
}
