/*
 * Presenter contract for the clipboard history screen. Callers can use either set of method names,
 * because the default methods forward the alternate names to the abstract ones. An implementation
 * therefore supplies only the reuse, delete, update, clear, mark-viewed and stop operations.
 */
package clipboard.mvp;

import ora.lib.clipboardmanager.model.ClipContent;

import mvp.Presenter;

public interface ClipContentView extends Presenter {
    /** Puts the clip back on the system clipboard. */
    default void copyClipContent(ClipContent clipContent) {
        reuseClipContent(clipContent);
    }

    void deleteClipContent(ClipContent clipContent);

    default void clearClipContents() {
        clearAllClipContent();
    }

    /**
     * Empty by default; an implementation that loads clips must override it.
     */
    default void loadClipContents() {}

    void updateClipContent(ClipContent clipContent, String str);

    default void checkClipboardContent() {}

    void reuseClipContent(ClipContent clipContent);

    void clearAllClipContent();

    void clearClipboard();

    void markAllViewed();

    void stopTasks();

    default void onDeleteClip(ClipContent clipContent) {
        deleteClipContent(clipContent);
    }

    /** The list menu's first action: copies the clip back to the clipboard. */
    default void onEditClip(ClipContent clipContent) {
        reuseClipContent(clipContent);
    }

    default void clearAll() {
        clearAllClipContent();
    }
}
