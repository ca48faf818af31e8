/*
 * View callbacks for deleted file sizes with a count, and for finished cleaning.
 */
package brarerix;

import mvp.BaseView;

public interface CleanProgressView extends BaseView {
    void onCleanFinished();

    void onFilesDeleted(long[] sizes, int count);
}
