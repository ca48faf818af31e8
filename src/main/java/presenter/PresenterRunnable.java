/*
 * Every kind lands in the default branch, because case 2 falls straight into it. presenter must
 * therefore be an AppBackupManagerPresenter, or the cast throws. A presenter whose view is null
 * gets no result.
 */
package presenter;

import contract.BackupManagerView;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;

/**
 * Hands a presenter's background result back to its view on the main thread; kind tells which
 * presenter and result. Kind 2: the APK backup manager's delete result, shown only while a view
 * is attached.
 */
public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final Object presenter;
    /**
     * Passed unchanged to onDeleteResult.
     */
    public final boolean result;

    public PresenterRunnable(int kind, Object presenter, boolean result) {
        this.kind = kind;
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                BackupManagerView view = (BackupManagerView) ((AppBackupManagerPresenter) presenter).view;
                if (view != null) {
                    view.onDeleteResult(result);
                }
            }
        }
    }
}
