// Stand-in for the ad renderer's default corner shape (the Moloco SDK is not served here).
package shapes;

public class DefaultCorner extends com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2 {
}
