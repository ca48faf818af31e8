/*
 * Each run builds a fresh UiActionRunnable for the stored view and kind and runs it at once on the
 * current thread; posting this object is what delays the action.
 */
package graffiti;

import ora.lib.telsara.ui.view.GraffitiView;

import uiactions.UiActionRunnable;

/**
 * Posted on a GraffitiView so that its stroke animation starts once the view is laid out; the
 * drawing is done by UiActionRunnable's graffiti action (kind 1).
 */
public final class GraffitiRunnable implements Runnable {
    public final GraffitiView view;
    public final int kind;

    public GraffitiRunnable(GraffitiView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        new UiActionRunnable(view, kind).run();
    }
}
