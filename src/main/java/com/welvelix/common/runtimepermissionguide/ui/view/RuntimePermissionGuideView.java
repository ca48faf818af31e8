/*
 * Inflates the permission-guide layout into itself and keeps references to its parts, including a
 * ToggleView, a RippleView and a hand image, so other code can animate them. The constructor also
 * reads the screen density, sets enabled to true and leaves guideAnimator null for callers to
 * assign.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class RuntimePermissionGuideView extends RelativeLayout {

    public final View introView;

    public final View grantPermissionView;

    public final ToggleView permissionToggle;
    public final RippleView permissionDescRipple;
    public final ImageView handImage;

    /** phone screen density */
    public final float density;

    public AnimatorSet guideAnimator;

    public boolean enabled;

    public RuntimePermissionGuideView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflate the guide layout into this view
        LayoutInflater.from(context).inflate(R.layout.view_runtime_permissions_guide, this);

        introView = findViewById(R.id.v_permission_intro);
        grantPermissionView = findViewById(R.id.v_grant_permission);

        // The generic findViewById result is cast to each field's type, so the layout must declare
        // a ToggleView and a RippleView at these ids or construction fails with a
        // ClassCastException.
        permissionToggle = findViewById(R.id.toggle_permission);
        permissionDescRipple = findViewById(R.id.ripple_desc_permission);
        handImage = findViewById(R.id.iv_hand);

        // Get screen density
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // This is the pixels-per-dp factor, for example 3.0 on a 480 dpi screen.
        density = displayMetrics.density;

        enabled = true;
    }
}
