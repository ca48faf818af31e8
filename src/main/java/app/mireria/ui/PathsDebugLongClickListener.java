/*
 * Handles a long press on a child row of MireRiaAdapter by showing a dialog that lists the file
 * paths behind that item. It acts only when the adapter has a listener, the pressed row is a child
 * rather than a header, and the show_junk_paths_enabled preference in the junk_clean file is on,
 * defaulting to the app's dev-mode flag. The row is resolved from the holder's position at press
 * time, so the lookup follows rows that have moved since binding.
 */
package app.mireria.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import expandablemodel.AdapterItemKey;

import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivityCallback;

import app.model.AppItem;
import app.model.GroupItem;
import app.model.Item;
import app.model.KeyItem;
import app.model.PackageItem;
import app.model.SetItem;

import app.utils.AppUtils;

public final class PathsDebugLongClickListener implements View.OnLongClickListener {

    public final MireRiaAdapter adapter;
    public final MireRiaAdapter.ChildViewHolder viewHolder;

    public PathsDebugLongClickListener(MireRiaAdapter adapter, MireRiaAdapter.ChildViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        final MireRiaAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            // A key of type 2 is a header row and is ignored.
            AdapterItemKey key = adapter.expandableList.getItemKey(viewHolder.getBindingAdapterPosition());
            if (key.type != 2) {
                List<Item> junkList = adapter.expandableList.getGroup(key).items;
                Item junk = junkList.get(key.childPosition);

                ScanJunkActivity activity = ((ScanJunkActivityCallback) adapter.listener).activity;

                boolean defaultValue = AppUtils.isDevMode();
                // A null preferences object falls back to the dev-mode default.
                SharedPreferences spf = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);

                boolean enabled = spf != null ? spf.getBoolean("show_junk_paths_enabled", defaultValue) : defaultValue;
                if (enabled) {
                    // Each item type keeps its paths in a different list; a PackageItem
                    // contributes its single archive path, and any other type leaves the list
                    // empty.
                    ArrayList<String> paths = new ArrayList<>();
                    if (junk instanceof GroupItem) {
                        GroupItem contentItem = (GroupItem) junk;
                        paths = contentItem.items;
                    } else if (junk instanceof PackageItem) {
                        PackageItem packageItem = (PackageItem) junk;
                        paths.add(packageItem.packageName);
                    } else if (junk instanceof AppItem) {
                        AppItem appCacheItem = (AppItem) junk;
                        paths = appCacheItem.entries;
                    } else if (junk instanceof SetItem) {
                        SetItem apkItem = (SetItem) junk;
                        paths = apkItem.entries;
                    } else if (junk instanceof KeyItem) {
                        KeyItem adFileItem = (KeyItem) junk;
                        paths = adFileItem.items;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("paths", paths);
                    ScanJunkActivity.PathsDialogFragment dialogFragment = new ScanJunkActivity.PathsDialogFragment();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.showDialog(activity, "CheckPathsDebugDialogFragment");
                    // Returning true consumes the press; every other path returns false so the
                    // view's default long-click handling runs.
                    return true;
                }
            }
        }
        return false;
    }
}
