/*
 * View contract that is told when a junk clean has finished.
 */
package app.junk.view;

import mvp.BaseView;

public interface JunkActionView extends BaseView {
    void onCleanFinished();
}
