package cleanerpresenter;

import java.util.List;

import io.reactivex.functions.Function;
import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Turns a reload request into the current recycle bin content, read in the background.
 */
public final class RecycledFilesMapper implements Function<Object, List<RecycledFile>> {
    public final FileRecycleBinPresenter presenter;

    public RecycledFilesMapper(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<RecycledFile> apply(Object request) {
        return presenter.recycleBinHelper.getRecycledFiles();
    }
}
