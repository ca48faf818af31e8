package render;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;

/**
 * Declares no members, so it inherits all behaviour from its superclass unchanged.
 */
public final class RenderAdapter extends g_2 {}
