/*
 * Builds a dialog for one file from the fragment's arguments.
 */
package mimedex;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.foreground.StringUtils;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import junkcleaner.FileOpener;
import ora.lib.elvifen.model.FileInfo;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shows a big file's path and size, opened from the big files list; "Open" hands the file to an
 * app that views its type. The file comes in the arguments under "key_file_info".
 */
public final class CheckFileDialogFragment extends ThinkDialogFragment.HostedDialogFragment<FragmentActivity> {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Missing arguments and a missing parcelable both leave fileInfo null.
        FileInfo fileInfo = arguments == null ? null : (FileInfo) arguments.getParcelable("key_file_info");
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
        if (fileInfo == null) {
            // When no file info was passed, an empty dialog is returned instead of failing.
            return builder.create();
        }
        builder.setTitle(fileInfo.name);
        // The message has two lines: the path first, then the size as formatted by
        // StringUtils.formatSize.
        builder.message = activity.getString(R.string.detail_path, fileInfo.path) + "\n"
                + activity.getString(R.string.detail_file_size, StringUtils.formatSize(1, fileInfo.size));
        builder.setPositiveButton(R.string.open, (dialog, which) ->
                FileOpener.open(activity, new File(fileInfo.path), fileInfo.mimeType));
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
