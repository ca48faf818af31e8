/*
 * Dialog button listener that dismisses the dialog it is attached to, whichever button value is
 * passed in.
 */
package app.photomap;

import android.content.DialogInterface;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

/**
 * @brief Dialog click listener that dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int defaultValue = GarveVelMainActivity.defaultValue;
        dialog.dismiss();
    }
}
