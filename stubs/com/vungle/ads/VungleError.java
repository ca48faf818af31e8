// Stand-in for the Vungle SDK's VungleError (the SDK is not served here).
package com.vungle.ads;

public class VungleError {
}
