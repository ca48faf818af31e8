package clipboard.mvp;

import ora.lib.clipboardmanager.model.ClipContent;

import mvp.Presenter;

/**
 * Presenter contract for the clipboard screen; results go back through ClipboardView.
 */
public interface ClipContentView extends Presenter {
    void copyClipContent(ClipContent clipContent);

    void deleteClipContent(ClipContent clipContent);

    void clearClipContents();

    void loadClipContents();

    /**
     * The string is the new text for the given clip.
     */
    void updateClipContent(ClipContent clipContent, String str);

    void checkClipboardContent();
}
