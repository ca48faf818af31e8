/*
 * Declares the callbacks of the junk developer screen, covering test junk creation and progress
 * and results of the empty folder cleanup.
 */
package junkcontract;

import android.content.Context;

import mvp.BaseView;

/**
 * The junk clean developer screen.
 */
public interface MireRiaDeveloperView extends BaseView {
    Context getContext();

    void onCreateJunksComplete();

    /**
     * Gets the path of each folder as it is reached.
     */
    void showCleaningEmptyFoldersProgress(String path);

    /**
     * Gets how many empty folders were removed.
     */
    void onEmptyFoldersCleaned(int count);
}
