/*
 * Declares the recycle bin's presenter calls; deleteFiles and recoverFiles take the selected files
 * as a raw HashSet, so implementers cast its elements.
 */
package contract;

import java.util.HashSet;

import mvp.Presenter;

/**
 * What the file recycle bin screen asks of its presenter: load the recycled files, delete some for
 * good, or restore some to where they were.
 */
public interface IFileRecycleBinPresenter extends Presenter {
    void loadRecycledFiles();

    void deleteFiles(HashSet hashSet);

    void recoverFiles(HashSet hashSet);
}
