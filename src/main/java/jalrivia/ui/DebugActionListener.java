/*
 * Handles the preview screen's debug popup menu. One item dumps the before/after image view's
 * state to that view's logger; the other toggles debug mode on the preview fragment.
 */
package jalrivia.ui;

import app.ui.widget.ActionPopupMenu;

import app.analytics.Logger2;

import beforeafter.ImageSource;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterImageView;

public final class DebugActionListener implements ActionPopupMenu.ItemClickListener {
    public final JalriViaPreviewFragment previewFragment;
    public DebugActionListener(JalriViaPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }

    // Item 1 logs the compare view state, item 2 toggles its debug mode
    @Override
    public final void onItemClick(ActionPopupMenu.ActionItem item) {
        // Ids other than 1 and 2 fall through both branches and do nothing.
        int id = item.id;
        if(id  == 1) {
            BeforeAfterImageView beforeAfterImageView = previewFragment.compareView.imageView;
            Logger2 logger = BeforeAfterImageView.LOG;
            // Separator lines mark the start and the halves of each dump, so consecutive dumps can
            // be told apart in the log.
            logger.debug("===============================");
            logger.debug("ViewPort: " + beforeAfterImageView.viewBounds);
            logger.debug("SliderOffset: " + beforeAfterImageView.sliderOffset);
            logger.debug("RightSideWidth: " + beforeAfterImageView.getRightSideWidth());
            logger.debug("--------- Before Image --------");
            // Either side's renderer may be absent. In that case a placeholder line is logged
            // instead of calling logDebugInfo on null.
            ImageSource beforeImageSource = beforeAfterImageView.leftRenderer;
            if (beforeImageSource == null) {
                logger.debug("No before image");
            } else {
                beforeImageSource.logDebugInfo();
            }

            logger.debug("--------- After Image ---------");
            ImageSource bigImageSource = beforeAfterImageView.rightRenderer;
            if (bigImageSource == null) {
                logger.debug("No after image");
            } else {
                bigImageSource.logDebugInfo();
            }
        } else if(id == 2) {
            // Flips the fragment's flag and passes the new value straight to the compare view.
            // After every click the field and the view therefore agree.
            boolean debugMode = previewFragment.debugMode = !previewFragment.debugMode;
            previewFragment.compareView.setDebugMode(debugMode);
        }
    }
}
