package update;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final UpdateDialogFragment fragment;

    public DialogShowListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Emitted when the dialog is made visible; clicks the positive button when auto update is enabled.
     *
     * @param dialog the shown dialog
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        // Both lookups quietly do nothing when the arguments or the info are absent. In that case
        // the dialog simply stays on screen.
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            return;
        }
        LatestVersionInfo latestVersionInfo
                = arguments.getParcelable("versionInfo");
        if (latestVersionInfo == null) {
            return;
        }
        // Auto update presses the positive button as soon as the dialog becomes visible, so the
        // update starts without any input from the user.
        if (latestVersionInfo.autoUpdateEnabled) {
            View positiveButton = fragment.positiveButton;
            if (positiveButton != null) {
                positiveButton.performClick();
            }
        }
    }
}
