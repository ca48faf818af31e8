/*
 * Turns a dialog button click into one action picked by the kind passed at construction, with
 * target holding whatever object that action casts and uses. Kind 6 turns the junk clean reminder
 * off in the notification_reminder preferences and finishes the activity hosting the fragment;
 * every other kind throws on click.
 */
package zg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ora.lib.mireria.ui.activity.SuggestMireRiaActivity;

/**
 * Dialog button listener shared by several dialogs; kind picks the action, and target must be
 * the dialog that branch casts it to.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6: {
                // "Disable" in the junk clean reminder: the reminder is switched off under the
                // key the notification settings screen toggles, and the reminder screen closes.
                SuggestMireRiaActivity.DisableMireRiaRemindDialogFragment fragment =
                        (SuggestMireRiaActivity.DisableMireRiaRemindDialogFragment) target;
                Activity activity = fragment.getActivity();
                // A fragment no longer attached to an activity has no preferences to reach and
                // nothing to finish, so the click does nothing.
                if (activity == null) {
                    return;
                }
                SharedPreferences preferences = activity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                if (preferences != null) {
                    // apply updates the preferences in memory at once and writes to disk in the
                    // background, so finish does not wait for the write.
                    preferences.edit().putBoolean("remind_junk_clean_enabled", false).apply();
                }
                activity.finish();
                return;
            }
            // An unsupported kind fails only here, on the first click, not when the listener is
            // built.
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
