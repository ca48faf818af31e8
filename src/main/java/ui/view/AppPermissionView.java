package ui.view;

import android.content.Context;

import app.permission.AppIdentity;

import java.util.List;

import view.BaseView;

/**
 * View that receives the list of app identities to show.
 */
public interface AppPermissionView extends BaseView {
    Context getContext();

    void setPermission(List<AppIdentity> list);
}
