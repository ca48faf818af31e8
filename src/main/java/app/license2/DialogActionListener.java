/*
 * One click listener class shared by four unrelated dialogs; the action code picks the branch, and
 * target and payload are cast to whatever that branch expects. Action 0 opens the subscription
 * page for a SKU, 1 applies a picked security question, 2 stores a debug battery percent, and any
 * other code stores a debug home-feature replace interval. If a target or payload does not match
 * its action, the cast throws ClassCastException.
 */
package app.license2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import java.util.List;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; every other value takes the default branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public DialogActionListener(final int action, final Object target, final Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Shared by action 2 and the default branch; it stays null when the preferences lookup
        // returns null, and then the write is skipped.
        SharedPreferences.Editor editor = null;
        switch (this.action) {
            case 0: {
                BillingActivity activity = (BillingActivity) this.target;
                String sku = (String) this.payload;
                String packageName = activity.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku
                        + "&package=" + packageName));
                // Launching through the activity's registered launcher sends the return from the
                // subscription page to the callback registered in onCreate; the dialog is
                // dismissed afterwards.
                activity.resultLauncher.launch(intent);
                dialog.dismiss();
                return;
            }
            case 1: {
                SecurityQuestionActivity.QuestionPickerDialog pickerDialog =
                        (SecurityQuestionActivity.QuestionPickerDialog) this.target;
                // The payload list holds BaseDialogFragment.ListItem rows, and which is the tapped
                // row's index, e.g. which 2 takes the third question.
                List list = (List) this.payload;
                SecurityQuestionActivity activity = (SecurityQuestionActivity) pickerDialog.getActivity();
                // A detached picker has no activity, so the question is not applied, but the
                // picker is still dismissed.
                if (activity != null) {
                    String question = ((BaseDialogFragment.ListItem) list.get(which)).text.toString();
                    activity.questionView.setText(question);
                    activity.answerInput.requestFocus();
                    // The previous answer is cleared and focus moves to the answer field, since it
                    // belonged to the old question.
                    activity.answerInput.setText(null);
                }
                pickerDialog.dismiss();
                return;
            }
            case 2: {
                Fragment fragment = (BatteryDeveloperActivity.SetBatteryPercentDialogFragment) this.target;
                NumberPicker picker = (NumberPicker) this.payload;
                int value = picker.getValue();
                BatteryDeveloperActivity.logger.debug("set battery " + value);
                // Mode 0 is MODE_PRIVATE; the value goes to "debug_battery_percent" in the
                // "battery" file, written asynchronously by apply, and then the settings list is
                // reloaded.
                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("battery", 0);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putInt("debug_battery_percent", value);
                    editor.apply();
                }
                ((BatteryDeveloperActivity) fragment.getActivity()).reloadSettingItems();
                return;
            }
            default: {
                Fragment fragment = (DynamicHomeFeaturesDeveloperActivity.ReplaceIntervalDialogFragment) this.target;
                NumberPicker picker = (NumberPicker) this.payload;
                int value = picker.getValue();
                // Two separate editors on the same "main" file: the first sets the enabled flag,
                // the second stores the picked interval; both use apply.
                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("main", 0);
                SharedPreferences.Editor enabledEditor;
                if (sharedPreferences == null) {
                    enabledEditor = null;
                } else {
                    enabledEditor = sharedPreferences.edit();
                }
                if (enabledEditor != null) {
                    enabledEditor.putBoolean("home_feature_debug_replace_interval_enabled", true);
                    enabledEditor.apply();
                }
                SharedPreferences intervalPreferences = fragment.getContext().getSharedPreferences("main", 0);
                if (intervalPreferences != null) {
                    editor = intervalPreferences.edit();
                }
                if (editor != null) {
                    editor.putInt("home_feature_debug_replace_interval", value);
                    editor.apply();
                }
                DynamicHomeFeaturesDeveloperActivity activity =
                        (DynamicHomeFeaturesDeveloperActivity) fragment.getActivity();
                // The list is reloaded only while the fragment is still attached.
                if (activity != null) {
                    activity.reloadItems();
                }
                return;
            }
        }
    }
}
