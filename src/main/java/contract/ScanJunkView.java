/*
 * Carries to the screen the junk scan's progress, its finished groups with the items picked at the
 * end, and the usage access request and its outcome.
 */
package contract;

import android.util.SparseArray;
import app.junk.model2.JunkGroup;
import app.model.Item;
import java.util.List;
import java.util.Set;
import scanmodel.ScanGroup;
import mvp.BaseView;

/**
 * The junk scan screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface ScanJunkView extends BaseView {
    default void onScanFinished(List<JunkGroup> junkGroups, Set<Item> selectedItems) {}
    default void onScanProgress(SparseArray<ScanGroup> itemArray) {}
    default void onUsageAccessNeeded() {}
    default void onUsageAccessResolved() {}
    default void showScanResult(Object junkItems) {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // A screen that is not itself a Context, such as a fragment, gets null here unless it
        // overrides this.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
