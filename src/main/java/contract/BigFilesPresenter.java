/*
 * A presenter type whose one call starts loading files above a size threshold within a time range
 * given as an ordinal.
 */
package contract;

import mvp.Presenter;

/**
 * The big-files screens' presenter type; bigfilescontract.ElviFenPresenter holds its calls.
 */
public interface BigFilesPresenter extends Presenter {
    void startLoading(int sizeThreshold, int timeRangeOrdinal);
}
