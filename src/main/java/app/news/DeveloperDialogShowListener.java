package app.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import ora.lib.news.ui.activity.NewsActivity;

/**
 * Wires the developer "Open News with URL" dialog once it shows: the positive button opens the
 * typed URL in the news screen in debug mode, and keeps the dialog open while the field is empty.
 */
public final class DeveloperDialogShowListener implements DialogInterface.OnShowListener {
    public final Fragment fragment;
    public final AlertDialog dialog;
    public final MaterialEditText urlEditText;

    public DeveloperDialogShowListener(Fragment fragment, AlertDialog dialog, MaterialEditText urlEditText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.urlEditText = urlEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String url = urlEditText.getText() == null ? null : urlEditText.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                urlEditText.requestFocus();
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), NewsActivity.class);
            intent.putExtra("news://contnet_url", url);
            intent.putExtra("news://is_debug", true);
            fragment.startActivity(intent);
            dialog.dismiss();
        });
    }
}
