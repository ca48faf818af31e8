/*
 * Keeps the browser activity and the four download details from when the permission request
 * starts, and hands them on unchanged once the result arrives.
 */
package download;

import contract.WebBrowserPresenterApi;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import permission.PermissionRequester;

/**
 * Starts the download the user asked for once the storage permission is granted; a refusal drops
 * it.
 */
public final class DownloadPermissionCallback implements PermissionRequester.ResultCallback {
    public final WebBrowserActivity activity;
    public final String url;
    public final String mimeType;
    public final String contentDisposition;
    public final String referrerUrl;

    public DownloadPermissionCallback(WebBrowserActivity activity, String url, String mimeType,
                                      String contentDisposition, String referrerUrl) {
        this.activity = activity;
        this.url = url;
        this.mimeType = mimeType;
        this.contentDisposition = contentDisposition;
        this.referrerUrl = referrerUrl;
    }

    @Override
    public void onResult(boolean granted) {
        // The presenter is fetched only now, from the activity's presenterProvider, and cast to
        // WebBrowserPresenterApi. On a refusal nothing is queued and nothing is shown.
        if (granted) {
            ((WebBrowserPresenterApi) activity.presenterProvider.get())
                    .addDownload(url, mimeType, contentDisposition, referrerUrl);
        }
    }
}
