/*
 * Turns a long press on the tab's WebView into a host callback. It reads the WebView's hit-test
 * result, extracts a link URL, an image URL and a title according to the hit type, and passes them
 * with the tab ID and the page URL to the hosting activity. No items are added to the menu.
 */
package web.browser.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import browserutil.BrowserUtils;

public final class ContextMenuHandler implements View.OnCreateContextMenuListener
{
    public final BrowserTabFragment tab;

    public ContextMenuHandler(final BrowserTabFragment tab)
    {
        this.tab = tab;
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu menu, final View v,
            final ContextMenu.ContextMenuInfo menuInfo)
    {
        BrowserTabFragment tab = this.tab;
        WebView.HitTestResult result = tab.webView.getHitTestResult();
        int type = result.getType();
        String extra = result.getExtra();

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("Long press hit test, type: ").append(type)
                .append(", extra: ").append(extra);
        BrowserTabFragment.LOG.debug(logBuilder.toString());

        String linkUrl = null;
        String imageUrl = null;
        String title = null;

        // 5: image, 8: image inside a link, 7: link
        if (type == 5)
        {
            imageUrl = extra;
        }
        else if (type == 8)
        {
            imageUrl = extra;
            // requestFocusNodeHref fills the message's data bundle with the focused node's url and
            // title, and the data is read right after the call.
            Handler handler = new Handler();
            Message message = handler.obtainMessage();
            tab.webView.requestFocusNodeHref(message);
            Bundle data = message.getData();

            if (data != null)
            {
                linkUrl = data.getString("url");
                title = data.getString("title");
            }
        }
        else if (type == 7)
        {
            Handler handler = new Handler();
            Message message = handler.obtainMessage();
            tab.webView.requestFocusNodeHref(message);
            Bundle data = message.getData();

            if (data != null)
            {
                // For a plain link, extra already holds the URL, so the bundle only supplies the
                // title.
                linkUrl = extra;
                title = data.getString("title");
            }
            else
            {
                linkUrl = extra;
            }
        }

        // The host is notified when either URL passes validation; a press with no valid URL is
        // ignored.
        if (BrowserUtils.isValidUrl(linkUrl) || BrowserUtils.isValidUrl(imageUrl)
                || BrowserUtils.isValidImageUrl(imageUrl))
        {
            FragmentActivity activity = tab.getActivity();
            if (activity instanceof BrowserTabFragment.BrowserTabHost)
            {
                ((BrowserTabFragment.BrowserTabHost) activity).onLinkLongPressed(
                        tab.tabId, linkUrl, imageUrl, title, tab.webView.getUrl());
            }
        }
    }
}
