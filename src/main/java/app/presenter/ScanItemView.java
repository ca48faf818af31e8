/*
 * View contract that toggles a scanning indicator and adds or removes app entries.
 */
package app.presenter;

import app.packages.AppEntry;
import mvp.BaseView;

public interface ScanItemView extends BaseView {
    void showScanning();

    void hideScanning();

    void addItem(AppEntry item);

    void removeItem(AppEntry item);
}
