/*
 * Handles the positive button of confirm dialogs by branching on type; only type 1 acts, casting
 * target to the similar-photo clean dialog fragment, reaching its host activity, taking either one
 * group's selected photos or all selected photos from the activity's adapter, and passing a
 * non-empty set to the presenter's startGrouping.
 */
package confirm;

import android.content.DialogInterface;
import android.os.BaseBundle;

import java.util.Set;

import model.PhotoCluster;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import similarphotocontract.AlvaVelMainContract;

/**
 * Positive button of a confirm dialog; type tells which confirmation it answers.
 * Type 1: the similar-photo clean confirmation. With "clean_group" set it cleans the photos
 * selected in the group at "group_position", otherwise every selected photo.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final BaseBundle arguments;

    public ConfirmClickListener(int type, Object target, BaseBundle arguments) {
        this.type = type;
        this.target = target;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any type other than 1 returns at once, so the click does nothing.
        if (type != 1) {
            return;
        }
        // When type is 1, target must be a ConfirmCleanPhotosDialogFragment; any other object
        // makes this cast throw.
        AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment fragment = (AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment) target;
        AlvaVelMainActivity activity = (AlvaVelMainActivity) fragment.getActivity();
        // A fragment no longer attached has no activity, and the click is dropped.
        if (activity == null) {
            return;
        }
        Set photos;
        if (arguments.getBoolean("clean_group")) {
            PhotoCluster group = (PhotoCluster) activity.adapter.getGroup(arguments.getInt("group_position"));
            // A null group stops the click without cleaning anything.
            if (group == null) {
                return;
            }
            photos = group.selectedPhotos;
        } else {
            photos = activity.adapter.getSelectedPhotos();
        }
        // An empty selection sends nothing to the presenter.
        if (!photos.isEmpty()) {
            ((AlvaVelMainContract) activity.presenterHolder.get()).startGrouping(photos);
        }
    }
}
