package app.antivirus.ui;

import android.content.Context;

import um.BaseView;

public interface PatternUpdateView extends BaseView {
    /**
     * Start, stop, idle and completed states of a pattern update.
     */
    void showStart();

    Context getContext();

    void showStop();

    void showIdle();

    void showCompleted();
}
