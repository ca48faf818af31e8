/*
 * Builds the bottom sheet that asks the user to confirm a download in the browser. onCreateView
 * reads the url, mime_type, file_name and referrer_url arguments once. The file name fills the
 * title and the url is shown as body text. All four values go to a DownloadConfirmClickListener on
 * the positive button, while the negative button is routed through a ClickDispatcher with code 18.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BottomSheetDialogHostActivity;
import app.ui.click.ClickDispatcher;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * @brief Confirmation dialog before downloading a file.
 */
public class DownloadConfirmDialog extends BottomSheetDialogHostActivity<WebBrowserActivity> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.sheet_browser_confirm, viewGroup, false);
        String url = this.getArguments().getString("url");
        String mimeType = this.getArguments().getString("mime_type");
        Object[] formatArgs = new Object[1];
        String fileName = this.getArguments().getString("file_name");
        formatArgs[0] = fileName;
        String referrerUrl = this.getArguments().getString("referrer_url");
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        // formatArgs holds exactly one value, the file name, which is the single argument of the
        // title's format string.
        titleView.setText(this.getResources().getString(R.string.dialog_title_confirm_download_file, formatArgs));
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setText(url);
        TextView negativeButton = (TextView) view.findViewById(R.id.btn_negative);
        negativeButton.setText(R.string.cancel);
        ClickDispatcher cancelListener = new ClickDispatcher(this, 18);
        negativeButton.setOnClickListener(cancelListener);
        TextView positiveButton = (TextView) view.findViewById(R.id.btn_positive);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white, drawn over the primary button
        // background.
        positiveButton.setTextColor(-1);
        positiveButton.setBackgroundResource(R.drawable.btn_browser_primary_selector);
        positiveButton.setText(R.string.download);
        // The listener receives the strings read above, so the download uses the argument values
        // present when the view was created.
        DownloadConfirmClickListener confirmListener = new DownloadConfirmClickListener(this, url, mimeType, fileName, referrerUrl);
        positiveButton.setOnClickListener(confirmListener);
        return view;
    }
}
