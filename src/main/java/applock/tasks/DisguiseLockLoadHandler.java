/*
 * Maps a changed-row count to the locked apps and hands that list to DisguiseLockPresenter's view.
 * apply returns appLockManager.getLockedAppInfos() for a positive count and an empty list
 * otherwise. For a non-empty list, accept records in preferences that disguise lock is initialised
 * and enabled, then appends the items.
 */
package applock.tasks;

import android.content.SharedPreferences;

import app.presenter.ItemCallbackView;

import util.function.Consumer2;
import util.function.Mapper;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import applock.AppLockPreferences;

import ads.util.AdUtils;

public final class DisguiseLockLoadHandler implements Consumer2,
     Mapper {

    public final DisguiseLockPresenter presenter;

    public DisguiseLockLoadHandler(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        Logger2 logger = DisguiseLockPresenter.LOG;
        ItemCallbackView view = (ItemCallbackView) this.presenter.view;
        if (view == null) {
            return;
        }
        // The preference flags are written before appendItems. An empty list only calls showItems
        // and leaves both flags untouched.
        if (!AdUtils.isEmptyCollection(list)) {
            SharedPreferences.Editor editor = null;
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", 0);
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("is_disguise_lock_inited", true);
                editor.apply();
            }
            AppLockPreferences.getInstance(view.getContext()).setDisguiseEnabled(true);
            view.appendItems(list);
        } else {
            view.showItems(list);
        }

    }

    @Override
    public final Object apply(Object o) {
        Integer integer = (Integer) o;
        Logger2 logger = DisguiseLockPresenter.LOG;
        DisguiseLockPresenter presenter = this.presenter;
        presenter.getClass();
        // Example: a count of 5 loads the locked app infos, and 0 gives a new empty ArrayList. A
        // null Integer throws NullPointerException when unboxed.
        if (integer > 0) {
            return presenter.appLockManager.getLockedAppInfos();
        }
        return new ArrayList<>();
    }
}
