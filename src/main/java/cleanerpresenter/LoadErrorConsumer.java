/*
 * An RxJava error consumer for the recycle bin load. It only writes the failure to the presenter's
 * log and shows nothing.
 */
package cleanerpresenter;

import io.reactivex.functions.Consumer;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Logs a failed recycle bin load; the list on screen stays as it was.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        FileRecycleBinPresenter.LOG.error("Fail to load recycled files", throwable);
    }
}
