/*
 * Forwards a sized scan result from the size task to the WhatsApp cleaner main view.
 */
package cleanerpresenter;

import cleanertask.SizeTask;
import contract.MainContractView;
import data.ScanResult;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

/**
 * Hands the sized scan result to the WhatsApp cleaner's main screen, if it is still attached.
 */
public final class FileSizeListener implements SizeTask.Callback {
    public final WhatsAppCleanerMainPresenter presenter;

    public FileSizeListener(WhatsAppCleanerMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSizeComputed(ScanResult result) {
        Object view = presenter.attachedView;
        // The instanceof check also returns false for a null view, so a detached screen is skipped
        // quietly.
        if (view instanceof MainContractView) {
            ((MainContractView) view).showScanResult(result);
        }
    }
}
