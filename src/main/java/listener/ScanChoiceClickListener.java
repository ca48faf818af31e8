/*
 * Launches the antivirus main screen with a deep_scan extra set to true, then finishes the
 * activity that hosts the dialog. Neither the pressed button nor kind changes what happens.
 */
package listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * The deep scan choice of the scan type dialog: starts the antivirus scan with the files included
 * and closes the engine screen.
 */
public final class ScanChoiceClickListener implements DialogInterface.OnClickListener {
    public final AntivirusEngineReadyActivity.DeepScanDialog dialog;
    public final int kind;

    public ScanChoiceClickListener(AntivirusEngineReadyActivity.DeepScanDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = dialog.getActivity();
        // The dialog may already be detached from its activity, and then the click does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", true);
        activity.startActivity(intent);
        // finish comes after startActivity, so the engine screen closes as the scan screen opens.
        activity.finish();
    }
}
