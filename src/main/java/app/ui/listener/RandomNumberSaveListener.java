/*
 * Saves the number chosen in a NumberPicker to the private "main" preferences under
 * "user_random_number", forces the write to disk, then ends the app's own process.
 */
package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.NumberPicker;

import ora.lib.main.ui.activity.developer.DeveloperActivity;

public final class RandomNumberSaveListener implements DialogInterface.OnClickListener {
    public final DeveloperActivity.UserRandomNumberDialogFragment fragment;
    public final NumberPicker numberPicker;

    public RandomNumberSaveListener(DeveloperActivity.UserRandomNumberDialogFragment f1, NumberPicker picker) {
        this.fragment = f1;
        this.numberPicker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int code = DeveloperActivity.UserRandomNumberDialogFragment.defaultCode;
        DeveloperActivity.UserRandomNumberDialogFragment userRandomNumberDialogFragment = this.fragment;
        int value = numberPicker.getValue();
        // getContext() is dereferenced without a check, so the fragment must still be attached
        // when the button is pressed.
        Context context = userRandomNumberDialogFragment.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putInt("user_random_number", value);
            edit.apply();
        }
        // A second editor with no changes is committed synchronously so the value queued by
        // apply() above is on disk before the process dies, because apply() alone writes in the
        // background and killProcess could cut that write off.
        Context context2 = userRandomNumberDialogFragment.getContext();
        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("main", 0);
        SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (edit2 != null) {
            edit2.commit();
        }
        Process.killProcess(Process.myPid());
    }
}
