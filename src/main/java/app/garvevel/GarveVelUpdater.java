/*
 * A Runnable that pushes a photo list and an item move to the presenter's view. It shows the list,
 * refreshes the view, and then reports the move from startIndex to endIndex.
 */
package app.garvevel;

import app.browser.view.BrowserView;

import java.util.ArrayList;
import java.util.List;

import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;

public final class GarveVelUpdater implements Runnable {
    public final GarveVelMainPresenter presenter;
    public final List photos;
    public final int endIndex;
    public final int startIndex;

    public GarveVelUpdater(GarveVelMainPresenter presenter, ArrayList photos, int startIndex, int endIndex) {
        this.presenter = presenter;
        this.photos = photos;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override public final void run() {
        GarveVelMainPresenter mainPresenter = this.presenter;
        int defaultValue = GarveVelMainPresenter.DEFAULT_VALUE;
        // The view is cast to BrowserView; if the presenter has no view attached, nothing happens.
        BrowserView garveVelController = (BrowserView) mainPresenter.view;
        if (garveVelController != null) {
            garveVelController.showHistory(this.photos);
            garveVelController.refresh();
            // The move is reported after the refresh, using the indices captured at construction.
            garveVelController.notifyItemMoved(this.startIndex, this.endIndex);
        }
    }
}
