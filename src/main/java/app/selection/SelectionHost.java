/*
 * Contract for a per-tab selection owner: a tab id, listeners keyed by long, a SelectionRegistry,
 * lifecycle calls and a readiness check.
 */
package app.selection;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SelectionHost {
    long getTabId();

    void clearSelection();

    @NotNull
    Map<Long, SelectionListener> getListeners();

    void attach();

    void detach();

    @NotNull
    SelectionRegistry getContextRegistry();

    void pause();

    void resume();

    boolean isReady();

    void reset();
}
