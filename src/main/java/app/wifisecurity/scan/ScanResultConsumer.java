/*
 * Wraps a consumer. Each WifiSecurityResult it receives is first posted to the presenter's main
 * handler as a kind 21 task, then passed unchanged to the wrapped callback on the calling thread.
 */
package app.wifisecurity.scan;

import java.util.function.Consumer;

import app.wifisecurity.model.WifiSecurityResult;

import io.bidmachine.media3.exoplayer.video.DispatchRunnable;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

public final class ScanResultConsumer implements Consumer {

    public final WifiSecurityMainPresenter presenter;

    public final Consumer callback;

    public ScanResultConsumer(WifiSecurityMainPresenter presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void accept(final Object item) {
        // Any item that is not a WifiSecurityResult makes this cast throw ClassCastException, and
        // neither the post nor the callback happens.
        WifiSecurityResult result = (WifiSecurityResult) item;
        this.presenter.mainHandler.post(new DispatchRunnable(21, presenter, result));
        // The callback runs right away. The posted task runs only when the handler reaches it,
        // which may be after this method returns.
        this.callback.accept(result);
    }
}
