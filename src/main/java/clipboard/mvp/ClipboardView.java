package clipboard.mvp;

import android.content.Context;

import app.clipboard2.ClipItemHolder;

import mvp.BaseView;

/**
 * View contract that the clipboard presenter reports to.
 */
public interface ClipboardView extends BaseView {
    default void showClipContents(ClipItemHolder clipItemHolder) {
        showClipboardState(clipItemHolder);
    }

    default void onClipContentsCleared() {
        onClearAllComplete();
    }

    default void showCurrentClipText(String str) {}

    /** Shows the stored clips and the current clipboard text. */
    void showClipboardState(ClipItemHolder clipItemHolder);

    /** Shows a progress dialog while the whole history is deleted. */
    void showClearingDialog(String taskId);

    void onClearAllComplete();

    /**
     * Gives the presenter a context for clipboard and resource access.
     */
    Context getContext();
}
