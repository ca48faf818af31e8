/*
 * Handles a click on a link in the agreement screen.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Intent;
import android.view.View;

import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;

/**
 * A click listener for a screen's links; kind tells which. Kind 25: the privacy policy link in
 * the agreement screen's text opens the privacy policy screen.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 25 are ignored.
        if (kind == 25) {
            AgreementActivity activity = (AgreementActivity) target;
            // An explicit in-app intent, so the privacy policy opens on top of the agreement
            // screen.
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
    }
}
