/*
 * View contract for a map display, a single record, and an empty state.
 */
package app.presenter;

import java.util.HashMap;

import mvp.BaseView;

public interface MapDataView extends BaseView {
    void showMap(HashMap map);

    void showRecord(int mode, long duration, String appName);

    void showEmpty();

    void hideEmpty();
}
