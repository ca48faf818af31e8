/*
 * View contract for refreshing a list, showing selected packages and receiving an app lock entry.
 */
package app.presenter;

import java.util.HashSet;

import applock.ui.adapter.AppLockEntry;
import mvp.BaseView;

public interface SelectableListView extends BaseView {
    void setListener(AppLockEntry result);

    void refreshList();

    void showSelected(HashSet packages);
}
