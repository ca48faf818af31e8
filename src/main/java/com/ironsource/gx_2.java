/*
 * Each case goes from the clicked row to the screen that owns it. Adapter cases go through the
 * adapter's listener field, cast to the listener type that screen installs, and skip the click
 * when it is null. The holder and context cases need no listener. Kinds with no case are ignored.
 */
package com.ironsource;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import adapter.TabAdapter;

import app.manager.ui.BackupAppAdapter;
import app.permission.AppIdentity;
import app.permission.ui.PermissionLabelAdapter;
import app.tabs.BrowserTab;

import browserbase.TabListener;

import contract.BrowserTabController;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerCallback;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.swipeclean.presenter.AlbumClickHandler;
import ora.swipeclean.ui.AlbumAdapter;

import screenshot.model.Album;

/**
 * The app's own row clicks of several lists in one listener: kind picks the branch, target is the
 * adapter, holder or context of the row and arg the row's item.
 */
public final class gx_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public gx_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The delete icon of a backed-up APK asks first.
                BackupAppAdapter adapter = (BackupAppAdapter) target;
                // The listener must be an AppBackupManagerCallback. Its activity hosts the dialog,
                // which receives the clicked BackupApk through newInstance.
                if (adapter.listener != null) {
                    AppBackupManagerActivity.DeleteConfirmDialog.newInstance((BackupApk) arg)
                            .showSafely(((AppBackupManagerCallback) adapter.listener).activity, "DeleteConfirmDialog");
                }
                return;
            }
            case 3: {
                // An app row opens that app's permission list.
                AppIdentity app = (AppIdentity) arg;
                // The context comes from the row's view, so the permissions screen starts from
                // whatever activity hosts the list.
                Context context = ((PermissionLabelAdapter.ChildViewHolder) target).itemView.getContext();
                AppPermissionsActivity.start(context, app.name, app.packageName);
                return;
            }
            // Only ActivityNotFoundException is caught; the tap is then dropped with no message.
            case 4:
                // "Open in Google Maps"; without a maps app nothing opens.
                try {
                    ((Context) target).startActivity((Intent) arg);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            case 5: {
                // The close icon of a tab card closes that tab.
                TabAdapter adapter = (TabAdapter) target;
                // The call chain runs from listener to host to presenter delegate. The presenter
                // must be a BrowserTabController, and it receives the clicked tab object itself,
                // not an id.
                if (adapter.listener != null) {
                    ((BrowserTabController) ((TabListener) adapter.listener).host.presenterDelegate.getPresenter())
                            .closeTab((BrowserTab) arg);
                }
                return;
            }
            case 6: {
                // An album not finished yet opens where its swiping left off.
                AlbumAdapter adapter = (AlbumAdapter) target;
                if (adapter.listener != null) {
                    Context context = ((AlbumClickHandler) adapter.listener).context;
                    Intent intent = new Intent(context, SwipeCleanOperationActivity.class);
                    // Only the album's id travels, as album_id, not the album object.
                    intent.putExtra("album_id", ((Album) arg).getId());
                    context.startActivity(intent);
                }
                return;
            }
            default:
        }
    }
}
