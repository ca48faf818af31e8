/*
 * Delivers a loaded ClipItemHolder to the presenter's view. The view is read at call time, and
 * when it is null the result is dropped without any other effect.
 */
package app.clipboard3;

import app.clipboard2.ClipItemHolder;
import clipboard.mvp.ClipboardView;
import util.function.Consumer2;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

public final class ClipboardResultConsumer implements Consumer2 {
    public final ClipboardManagerPresenter presenter;

    public ClipboardResultConsumer(ClipboardManagerPresenter clipboardManagerPresenter) {
        this.presenter = clipboardManagerPresenter;
    }

    @Override // functions.Consumer2
    public final void accept(Object obj) throws Exception {
        ClipItemHolder clipItemHolder = (ClipItemHolder) obj;
        ClipboardManagerPresenter clipboardManagerPresenter = this.presenter;
        ClipboardView clipboardView = (ClipboardView) clipboardManagerPresenter.view;
        // The null check lets a load that finishes while no view is set end quietly instead of
        // throwing.
        if (clipboardView != null) {
            clipboardView.showClipboardState(clipItemHolder);
        }
    }
}
