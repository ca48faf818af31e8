// Stand-in for an internal interface of the Moloco SDK's ad renderer (the SDK is not served here):
// the app's AdUtils is declared as one; no Moloco ad renders here, so none of it is ever called.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface l0_2 {
}
