/*
 * An RxJava success consumer that gives the grouped recycle bin list to the presenter's view.
 */
package cleanerpresenter;

import java.util.List;

import contract.IFileRecycleBinView;
import io.reactivex.functions.Consumer;
import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Shows loaded recycle bin content on the view, when one is still attached.
 */
public final class RecycledFilesConsumer implements Consumer<List> {
    public final FileRecycleBinPresenter presenter;

    public RecycledFilesConsumer(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List recycledFiles) {
        // Unchecked cast: the attached view must be an IFileRecycleBinView, or this throws.
        IFileRecycleBinView view = (IFileRecycleBinView) presenter.attachedView;
        // A null view means the screen has detached, and the result is dropped.
        if (view != null) {
            view.showRecycledFiles(recycledFiles);
        }
    }
}
