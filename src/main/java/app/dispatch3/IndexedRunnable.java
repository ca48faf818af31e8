/*
 * Posted to hand a junk scan's result to the screen. The kind 18 branch reads the presenter's
 * current view at run time and passes it the groups and the selected items.
 */
package app.dispatch3;

import app.junk.model2.JunkGroup;
import app.model.Item;

import contract.ScanJunkView;

import java.util.List;
import java.util.Set;

import ora.lib.mireria.ui.presenter.ScanJunkPresenter;

/**
 * One runnable class serves several posted results; kind selects the branch, and target, first
 * and second must have the types that branch casts them to.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Unlike the other indexed runnables, this one takes kind as its last constructor argument.
     */
    public IndexedRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 18 has a branch; other kinds do nothing.
        switch (this.kind) {
            case 18: {
                // The junk groups and the items selected in them reach the view on the main
                // thread; a view dropped meanwhile gets nothing.
                ScanJunkPresenter presenter = (ScanJunkPresenter) this.target;
                ScanJunkView view = presenter.getView();
                if (view != null) {
                    // first must be a List of JunkGroup and second a Set of Item. These casts are
                    // unchecked, so elements of the wrong type fail only later, where they are
                    // read.
                    view.onScanFinished((List<JunkGroup>) this.first, (Set<Item>) this.second);
                }
                return;
            }
            default:
        }
    }
}
