/*
 * Runs the action behind one entry of the web element options sheet. Each listener is bound at
 * creation to one option and to the tab id, link URL, image URL, link text and current page URL
 * taken from the sheet's arguments. On click it dismisses the sheet and dispatches on the option
 * id. Depending on the id, the action goes to the browser presenter, the activity's download path,
 * the share helper or the system clipboard.
 */
package app.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.analytics.Logger2;
import contract.WebBrowserPresenterApi;
import app.foreground.SystemUtils;
import mvp.PresenterProvider;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

/**
 * @brief Click listener for web option list items.
 */
public final class WebElementOptionClickListener implements View.OnClickListener {
    public final WebElementOptionDialog fragment;
    public final WebElementOptionDialog.WebElementOption option;
    public final long tabId;
    public final String url;
    public final String imageUrl;
    public final String text;
    public final String webViewUrl;

    /**
     * @brief Creates listener for a single option.
     */
    public WebElementOptionClickListener(WebElementOptionDialog dialog, WebElementOptionDialog.WebElementOption option, long tabId, String url, String imageUrl, String text, String webViewUrl) {
        this.fragment = dialog;
        this.option = option;
        this.tabId = tabId;
        this.url = url;
        this.imageUrl = imageUrl;
        this.text = text;
        this.webViewUrl = webViewUrl;
    }

    @Override
    public void onClick(View view) {
        int dummy = WebElementOptionDialog.DEFAULT_VALUE;
        WebElementOptionDialog dialog = this.fragment;
        WebBrowserActivity activity = (WebBrowserActivity) dialog.getActivity();
        // Without a host activity nothing happens, and the sheet is not dismissed either.
        if (activity != null) {
            dialog.dismissDialog(activity);
            int optionId = this.option.id;

            PresenterProvider presenterProvider = activity.presenterProvider;
            long tabId = this.tabId;

            // targetUrl starts as the link URL and is replaced by the image URL only for ids other
            // than 1 to 4, so ids 21 and 22 act on the image. Any id outside 1, 2, 3, 4, 21 and 22
            // only dismisses the sheet.
            String targetUrl = url;
            String imageUrl = this.imageUrl;
            if (optionId != 1) {
                if (optionId != 2) {
                    if (optionId != 3) {
                        if (optionId != 4) {
                            targetUrl = imageUrl;
                            if (optionId != 21) {
                                if (optionId == 22) {
                                    activity.downloadWithPermissionCheck(targetUrl, "image/*", (String) null, webViewUrl);
                                }
                            } else {
                                WebBrowserPresenterApi browser = (WebBrowserPresenterApi) presenterProvider.getPresenter();
                                browser.openInNewTab(tabId, targetUrl);
                            }
                        } else {
                            Context context = activity;
                            SystemUtils.shareText(activity, text, targetUrl);
                        }
                    } else {
                        Logger2 logger = SystemUtils.logger;
                        Context context = activity;
                        Object clipboardManager = context.getSystemService("clipboard");
                        // Id 3 copies the link text under the clip label text, while id 2 below
                        // copies the link URL under the label url.
                        Object clipData = ClipData.newPlainText("text", text);
                        ((ClipboardManager) clipboardManager).setPrimaryClip((ClipData) clipData);
                    }
                } else {
                    Logger2 logger = SystemUtils.logger;
                    Context context = activity;
                    Object clipboardManager = context.getSystemService("clipboard");
                    Object clipData = ClipData.newPlainText("url", url);
                    ((ClipboardManager) clipboardManager).setPrimaryClip((ClipData) clipData);
                }
            } else {
                WebBrowserPresenterApi browser = (WebBrowserPresenterApi) presenterProvider.getPresenter();
                browser.openInNewTab(tabId, targetUrl);
            }
        }
    }
}
