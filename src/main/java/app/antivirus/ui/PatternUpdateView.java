/*
 * Screen contract for a pattern update: updating, failed, not needed, or progress started.
 */
package app.antivirus.ui;

import android.content.Context;

import mvp.BaseView;

public interface PatternUpdateView extends BaseView {
    void showUpdatingState();

    Context getContext();

    void showUpdateFailedState();

    void onNoNeedUpdate();

    void startUpdateProgress();
}
