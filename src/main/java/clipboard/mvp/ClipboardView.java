package clipboard.mvp;

import android.content.Context;

import app.clipboard2.ClipItemHolder;

import mvp.BaseView;

/**
 * View contract that the clipboard presenter reports to.
 */
public interface ClipboardView extends BaseView {
    void showClipContents(ClipItemHolder clipItemHolder);

    void onClipContentsCleared();

    void showCurrentClipText(String str);

    /**
     * Gives the presenter a context for clipboard and resource access.
     */
    Context getContext();
}
