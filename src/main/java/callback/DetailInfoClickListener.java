/*
 * Builds a three-line message from the current photo's file: its path, its size and its
 * last-modified date. The message is shown in a dialog titled with the file name.
 */
package callback;

import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Date;

import ora.lib.alvavel.ui.activity.AlvaVelImageViewActivity;

/**
 * The info button of the similar-photo viewer: shows where the photo shown is stored, its size
 * and when it was last changed.
 */
public final class DetailInfoClickListener implements View.OnClickListener {
    public final AlvaVelImageViewActivity activity;

    public DetailInfoClickListener(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so the dialog describes whichever photo the pager most recently made
        // current.
        File file = activity.currentPhoto.file;
        // formatFileSize scales the byte count to a readable unit. getDateFormat follows the
        // user's date settings for the activity.
        String message = file.getAbsolutePath() + "\n" + Formatter.formatFileSize(activity, file.length()) + "\n"
                + DateFormat.getDateFormat(activity).format(new Date(file.lastModified()));
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(file.getName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
