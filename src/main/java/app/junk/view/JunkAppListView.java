/*
 * View contract that shows a list of named flags and string-resource messages, and supplies a
 * Context.
 */
package app.junk.view;

import android.content.Context;

import java.util.List;

import model.NamedFlag;

import mvp.BaseView;

public interface JunkAppListView extends BaseView {

    void showAppList(List<NamedFlag> groupList);

    Context getContext();

    void showMessage(int resId);
}
