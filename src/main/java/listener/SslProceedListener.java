/*
 * Calls proceed on the held SslErrorHandler, whichever button was pressed and whatever type it was
 * built with.
 */
package listener;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The "continue" answer to a page's SSL error: the page goes on loading despite the error.
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final int type;

    public SslProceedListener(SslErrorHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler lets the WebView go on with the request that raised the SSL error.
        handler.proceed();
    }
}
