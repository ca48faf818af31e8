/*
 * Chooses what target is by kind, so each caller must pair a kind with the matching screen or
 * dialog, or the cast throws ClassCastException.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.foreground.TempStore;

import ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;

/**
 * Button clicks of the empty-folder screens. Kind 23 (clean button of the main screen) hands the
 * found folders to the clean screen; kind 24 ("not now" of the grant dialog) declines the grant.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 23: {
                EmptyFolderMainActivity activity = (EmptyFolderMainActivity) this.target;
                // The paths go into TempStore under this key rather than into the intent, so the
                // clean screen can find them only through the same key.
                TempStore.getInstance().put(activity.adapter.paths, "empty_folder://empty_folders");
                activity.startActivity(new Intent(activity, CleanEmptyFolderActivity.class));
                // Finishing drops the main screen from the back stack, so going back from the
                // clean screen skips it.
                activity.finish();
                return;
            }
            // Every kind other than 23, not only 24, lands here and casts target to the grant
            // dialog.
            default:
                ((EmptyFolderSettingsActivity.GrantPermissionDialogFragment) this.target).resetToggleAndDismiss();
        }
    }
}
