/*
 * Click listener shared by several buttons: kind decides how target is cast and what the click
 * does. Any kind other than 22 leaves onClick without effect. For kind 22 the target must be the
 * agreement activity, and the click writes the consent flag, then sets the result, then closes.
 */
package o3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import ora.lib.main.ui.activity.AgreementActivity;

/**
 * A click listener for a screen's buttons; kind tells which. Kind 22: "Agree" on the agreement
 * screen records the consent ("is_agreement_agreed" in the "main" preferences, which the
 * reminders wait for) and closes the screen with an OK result.
 */
public final class g_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 22) {
            // Throws ClassCastException if a kind-22 listener was built with any other target.
            AgreementActivity activity = (AgreementActivity) target;
            SharedPreferences preferences = activity.getSharedPreferences("main", 0);
            // If the preferences are missing, no consent is stored, but the screen still closes
            // with an OK result.
            if (preferences != null) {
                preferences.edit().putBoolean("is_agreement_agreed", true).apply();
            }
            // The result must be set before finish so that it reaches the caller.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
