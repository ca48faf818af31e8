/*
 * View contract for showing a header and for starting or stopping a task.
 */
package app.mireria;

import mvp.BaseView;

public interface MireRiaTaskView extends BaseView {
    void showHeader();

    void startTask();

    void stopTask();
}
