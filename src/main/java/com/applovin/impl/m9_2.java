/*
 * Casts owner, host and payload to the types the kind needs and acts on them. Kind 1 uninstalls a
 * single app from its info sheet, kind 2 opens the big-files time filter popup, and other kinds do
 * nothing.
 */
package com.applovin.impl;

import android.view.View;

import java.util.Collections;

import app.backup.AppManagerPresenterInterface;

import elvifen.ElviFenConsumer;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;

/**
 * A click that needs two views or objects besides its screen; kind selects the branch and fixes
 * what owner, host and payload must be.
 */
public final class m9_2 implements View.OnClickListener {
    public final Object owner;
    public final Object host;
    public final Object payload;
    public final int kind;

    public m9_2(Object owner, Object host, Object payload, int kind) {
        this.owner = owner;
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The app info sheet's "uninstall" row: the one package goes through the same
                // uninstall queue as a selection, and the sheet closes.
                AppManagerActivity.AppInfoSheetFragment sheet = (AppManagerActivity.AppInfoSheetFragment) owner;
                AppManagerActivity activity = (AppManagerActivity) host;
                String packageName = (String) payload;
                ((AppManagerPresenterInterface) activity.presenterProvider.getPresenter())
                        .uninstallSelected(Collections.singleton(packageName));
                // The sheet closes only after the uninstall has been queued.
                sheet.dismiss();
                return;
            }
            case 2: {
                // The big-files screen's time filter: host is the arrow, payload the row the popup
                // drops from. The time pick is kept in selectedSizeIndex, where ElviFenConsumer
                // stores it.
                ElviFenMainActivity activity = (ElviFenMainActivity) owner;
                // The popup receives the time options, the current index, the two views passed in,
                // and a new ElviFenConsumer with kind 0 as the handler for the pick.
                activity.showPopupMenu(0, 3, activity.timeOptions, activity.selectedSizeIndex,
                        (View) host, (View) payload, new ElviFenConsumer(activity, 0));
                return;
            }
            default:
        }
    }
}
