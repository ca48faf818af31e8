/*
 * Handles the positive button of the download confirmation sheet. It keeps the download details it
 * was built with, and on click it dismisses the sheet and passes those same values to the hosting
 * WebBrowserActivity's permission-checked download.
 */
package app.browser;

import android.view.View;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

/**
 * @brief Click listener that triggers download after confirm.
 */
public final class DownloadConfirmClickListener implements View.OnClickListener {
    public final DownloadConfirmDialog fragment;
    public final String url;
    public final String mimeType;
    public final String fileName;
    public final String referrerUrl;

    /**
     * @brief Creates click listener for download confirm.
     */
    public DownloadConfirmClickListener(DownloadConfirmDialog dialog, String url, String mime, String name, String referrer) {
        this.fragment = dialog;
        this.url = url;
        this.mimeType = mime;
        this.fileName = name;
        this.referrerUrl = referrer;
    }

    @Override
    public void onClick(View view) {
        int dummy = DownloadConfirmDialog.DEFAULT_VALUE;
        DownloadConfirmDialog dialog = this.fragment;
        // When the sheet has no host activity, the click is ignored: nothing is dismissed and no
        // download starts. The cast assumes the host is a WebBrowserActivity.
        WebBrowserActivity activity = (WebBrowserActivity) dialog.getActivity();
        if (activity != null) {
            dialog.dismissDialog(activity);
            activity.downloadWithPermissionCheck(url, mimeType, fileName, referrerUrl);
        }
    }
}
