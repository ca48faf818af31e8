/*
 * Adds one callback that carries a raw HashMap of the current selection, with untyped keys and
 * values.
 */
package applock.ui.adapter;

import java.util.HashMap;

/**
 * Told of the break-in alert list's selection: alert ids mapped to their photo paths.
 */
public interface BreakInAlertListener extends BreakInAlertAdapter.SelectionListener {
    void onSelectionChanged(HashMap hashMap);
}
