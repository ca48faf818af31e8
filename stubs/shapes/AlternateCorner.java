// Stand-in for the ad renderer's alternate corner shape (the Moloco SDK is not served here).
package shapes;

public class AlternateCorner extends com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2 {
}
