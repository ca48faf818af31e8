/*
 * View contract that receives progress values with the downloaded size.
 */
package app.ui.callback;

import mvp.BaseView;

public interface ProgressListener extends BaseView {
    void onProgressUpdate(int progress, long downloadSize);
}
