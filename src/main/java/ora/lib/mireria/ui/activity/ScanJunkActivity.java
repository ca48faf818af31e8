/*
 * Shows the progress and result of a junk scan, then passes the user's selection to the cleaning
 * screen. onCreate takes the scan source from TempStore, or finishes if there is none. It shows
 * the five-row progress list (page state 2) and asks the presenter to scan. onScanProgress
 * refreshes the rows and the running total, and onScanFinished fills the adapter and the clean
 * button. Cleaning runs through checkPermissionsAndClean, which may first show a usage-access or
 * all-files-access dialog, and then startCleanJunk. startCleanJunk either launches the system
 * cache clear, whose result comes back in onActivityResult under request 101, or opens
 * CleanJunkActivity directly.
 */
package ora.lib.mireria.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.support.FeatureSwitches;

import app.mireria.ui.MireRiaAdapter;

import anim.ListItemAnimator;

import base.activity.BaseFinishActivity;

import app.listeners.ActivityClickListener;
import clicks.IndexedClickListener;
import app.listeners.MainClickListener;
import app.ui.click.SwitchClickListener;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import junkcontract.ScanJunkContract;
import contract.ScanJunkView;

import common.ActivityBase;


import app.ui.util.DisplayHelper;

import groups.GroupHelper;

import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import app.mireria.callback.ScanJunkClickListener;

import ads.util.AdUtils;

import app.model.Item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics.Logger2;

import app.junk.model2.CleanJunkParams;
import app.junk.model2.JunkGroup;
import scanmodel.ScanGroup;

import mvp.RequiresPresenter;

import ora.lib.mireria.ui.presenter.ScanJunkPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.callback.ActionRunnable;

import app.scan.JunkScanResult;

import app.ui.widget.StickyHeader;

import app.foreground.StringUtils;
import app.foreground.SystemUtils;
import app.foreground.TempStore;

import junk.view.JunkCategoryView;

@RequiresPresenter(ScanJunkPresenter.class)
public class ScanJunkActivity extends BaseFinishActivity<ScanJunkContract> implements ScanJunkView, ActivityBase {
    public static final Logger2 LOG = new Logger2("ScanJunkActivity");

    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView tipText;
    public ThinkRecyclerView junkRecyclerView;
    public MireRiaAdapter junkAdapter;
    public Button cleanButton;
    public ViewGroup buttonArea;
    public LinearLayout scanListLayout;
    public JunkCategoryView cacheItemView;
    public JunkCategoryView adFilesItemView;
    public JunkCategoryView obsoleteApkItemView;
    public JunkCategoryView residualFilesItemView;
    public JunkCategoryView removeMoreItemView;
    /**
     * Runs delayed work on the main thread; onDestroy clears it so nothing posted here runs after
     * the activity is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Page state, starting at 0, so the first setPageState(2) is never skipped. 2 shows the scan
     * list; onScanProgress ignores updates once this is 3.
     */
    public int state;
    /**
     * Both flags are read and reset once in onStart, so a pending rescan or clean runs a single
     * time when the screen next becomes visible.
     */
    public boolean rescanOnStart = false;
    public boolean cleanOnStart = false;
    /**
     * Set and cleared by the presenter callbacks onUsageAccessNeeded and onUsageAccessResolved;
     * while true, checkPermissionsAndClean shows the usage-access dialog instead of cleaning, up
     * to three times.
     */
    public boolean usageAccessPending = false;
    /**
     * Scan source reused for every rescan and stored again in onSaveInstanceState so a recreated
     * activity can take it back.
     */
    public JunkScanResult junkFinder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.d(R.string.title_cache_remove);
        titleBarConfigure.f(new q8_2(this, 29));
        titleBarConfigure.a();

        sizeText = findViewById(R.id.tv_size);
        sizeUnitText = findViewById(R.id.tv_size_unit);
        tipText = findViewById(R.id.tv_tip);

        junkRecyclerView = findViewById(R.id.rv_junk);
        junkRecyclerView.setItemAnimator(new ListItemAnimator());
        junkRecyclerView.setLayoutManager(new LinearLayoutManager(ScanJunkActivity.this));

        junkAdapter = new MireRiaAdapter();
        junkRecyclerView.setAdapter(junkAdapter);
        // The callback recomputes the selected size and redraws the clean button each time the
        // adapter reports a selection change.
        junkAdapter.listener = new ScanJunkActivityCallback(this);
        StickyHeader sh = new StickyHeader<>((ViewGroup) findViewById(R.id.v_sticky_header_container), junkRecyclerView, junkAdapter);
        sh.setup();

        cleanButton = findViewById(R.id.btn_clean);
        // Placeholder listener only; updateCleanButton replaces it once a scan has finished.
        cleanButton.setOnClickListener(new MainClickListener(this, 25));

        buttonArea = findViewById(R.id.v_button_area);
        scanListLayout = findViewById(R.id.ll_scan_list);
        // The five category rows are added in a fixed order, and onScanProgress updates each one
        // from its own group key (0 to 4).
        cacheItemView = new JunkCategoryView(this);
        cacheItemView.setTitleText(getString(R.string.item_title_cache));
        scanListLayout.addView(cacheItemView);
        adFilesItemView = new JunkCategoryView(this);
        adFilesItemView.setTitleText(getString(R.string.item_title_ad_files));
        scanListLayout.addView(adFilesItemView);
        obsoleteApkItemView = new JunkCategoryView(this);
        obsoleteApkItemView.setTitleText(getString(R.string.item_title_obsolete_apk));
        scanListLayout.addView(obsoleteApkItemView);
        residualFilesItemView = new JunkCategoryView(this);
        residualFilesItemView.setTitleText(getString(R.string.item_title_residual_files));
        scanListLayout.addView(residualFilesItemView);
        removeMoreItemView = new JunkCategoryView(this);
        removeMoreItemView.setTitleText(getString(R.string.item_title_remove_more));
        scanListLayout.addView(removeMoreItemView);

        junkFinder = (JunkScanResult) TempStore.getInstance().take("mireria://junkfinder");
        // Without a scan source there is nothing to scan, so the activity closes before any
        // presenter call.
        if (junkFinder == null) {
            finish();
            return;
        }

        // The first scan passes false. The rescans in onStart and after a folder grant in
        // onActivityResult pass true.
        setPageState(2);
        ((ScanJunkContract) presenterDelegate.getPresenter()).startScan(junkFinder, false);
    }

    public final void checkPermissionsAndClean() {
        // Guards against calls made before onCreate has built the adapter.
        if (junkAdapter == null) {
            return;
        }
        // Stays 0 when no preferences are available, so the dialog is still offered.
        int askUsageAccessDialogShowCount = 0;
        SharedPreferences sp = getSharedPreferences("junk_clean", 0);
        if (sp != null) {
            askUsageAccessDialogShowCount = sp.getInt("show_data_access_permission_dialog_count", 0);
        }

        // Checks run in priority order. A pending usage-access request shows its dialog while the
        // stored count is 0, 1 or 2; the third showing stores 3, and from then on this branch is
        // skipped. On API 30 and above, a selected app-cache item without all-files access shows
        // the files dialog next. Cleaning starts only when neither dialog is shown.
        if (usageAccessPending && askUsageAccessDialogShowCount < 3) {
            AskForUsageAccessDialogFragment f = AskForUsageAccessDialogFragment.newInstance(true);
            f.showSafely(this, "AskForUsageAccessDialogFragment");
            // The new count is saved right away, so the cap of three holds across restarts.
            askUsageAccessDialogShowCount++;
            sp = getSharedPreferences("junk_clean", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putInt("show_data_access_permission_dialog_count", askUsageAccessDialogShowCount);
                editor.apply();
            }
        } else if (Build.VERSION.SDK_INT >= 30 && !FeatureSwitches.hasAllFilesAccess(this) && hasAppCacheSelected()) {
            LOG.debug("AppAllFilesAccessGranted not granted, ask user to grant");
            AskForAppAllFilesAccessDialogFragment f = new AskForAppAllFilesAccessDialogFragment();
            f.showSafely(this, "AskForAppAllFilesAccessDialogFragment");
        } else {
            LOG.debug("AppAllFilesAccessGranted granted");
            startCleanJunk();
        }
    }

    public final void startCleanJunk() {
        // Items of type 0 are the app-cache entries; the path below depends on whether any are
        // selected.
        boolean hasAppCache = hasAppCacheSelected();
        if (hasAppCache && Build.VERSION.SDK_INT >= 30) {
            if (FeatureSwitches.hasAllFilesAccess(this)) {
                // On API 31 and above, or without external storage access, the system clears the
                // caches through CLEAR_APP_CACHE. The screen stays open, and onActivityResult
                // finishes the job under request 101.
                if (Build.VERSION.SDK_INT >= 31 || !SystemUtils.hasExternalStorageAccess(this)) {
                    // App caches are cleared by the system; the result arrives in onActivityResult
                    Intent intent = new Intent("android.os.storage.action.CLEAR_APP_CACHE");
                    try {
                        startActivityForResult(intent, 101);
                        com.velvotra.core.AdsManager.getInstance();
                        com.velvotra.core.AdsManager.recordForegroundTime();
                    } catch (Exception e) {
                        LOG.error("Fail to clear app cache: " + e, null);
                    }
                } else {
                    // Works on a copy of the selection. If any app-cache item is selected, the
                    // last-clean time is written once (the loop breaks) before handing off to
                    // CleanJunkActivity.
                    HashSet<Item> selectedItems = new HashSet<Item>(junkAdapter.selectedItems);
                    for (Item item : selectedItems) {
                        if (item.type == 0) {
                            long currentTime = System.currentTimeMillis();
                            SharedPreferences sharedPreferences = getSharedPreferences("junk_clean", 0);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                editor.putLong("last_clean_cache_time", currentTime);
                                editor.apply();
                            }
                            break;
                        }
                    }
                    // The two size arguments are 0 here; only the system-cache result path in
                    // onActivityResult passes real cache sizes.
                    CleanJunkActivity.startWithSelectedItems(ScanJunkActivity.this, new CleanJunkParams(selectedItems), 0, 0);
                    finish();
                }
            } else {
                // Without all-files access, group 0 (app cache) is removed from the params, so
                // only the other groups are cleaned; unlike the other branches, this one does not
                // finish the activity.
                HashSet selectedItems = new HashSet<Item>(junkAdapter.selectedItems);
                CleanJunkParams params = new CleanJunkParams(selectedItems);
                params.itemsByGroup.remove(0);
                CleanJunkActivity.startWithSelectedItems(ScanJunkActivity.this, params, 0, 0);
            }
        } else {
            // Below API 30, or with no app cache selected, the selection is cleaned directly, with
            // the same last-clean-time stamp as above.
            HashSet<Item> selectedItems = new HashSet<Item>(junkAdapter.selectedItems);
            for (Item item : selectedItems) {
                if (item.type == 0) {
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = getSharedPreferences("junk_clean", 0);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("last_clean_cache_time", currentTime);
                        editor.apply();
                    }
                    break;
                }
            }
            CleanJunkActivity.startWithSelectedItems(ScanJunkActivity.this, new CleanJunkParams(selectedItems), 0, 0);
            finish();
        }
    }

    /**
     * Returns true as soon as one selected item has type 0; an empty selection gives false.
     */
    public final boolean hasAppCacheSelected() {
        HashSet<Item> selectedItems = new HashSet<Item>(junkAdapter.selectedItems);
        for (Item item: selectedItems) {
            if (item.type == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onScanFinished(List<JunkGroup> junkGroups, Set<Item> selectedItems) {
        // With no groups at all, the cleaning screen opens in its nothing-to-clean mode and this
        // screen closes.
        if (AdUtils.isEmptyCollection(junkGroups)) {
            CleanJunkActivity.startWithoutCleaning(ScanJunkActivity.this);
            finish();
        } else {
            long totalSize = 0;
            for (JunkGroup junkGroup: junkGroups) {
                totalSize += junkGroup.totalSize;
            }

            // A zero total ends the flow only below API 30; on API 30 and above the result list is
            // still shown with a zero total.
            if (totalSize <= 0 && Build.VERSION.SDK_INT < 30) {
                CleanJunkActivity.startWithoutCleaning(ScanJunkActivity.this);
                finish();
                return;
            }

            if (selectedItems != null) {
                // A null selection becomes an empty set, because the HashSet copies made later
                // from selectedItems would throw on null.
                junkAdapter.selectedItems = selectedItems;
            } else {
                junkAdapter.selectedItems = new HashSet<>();
            }
            junkAdapter.updateItems(junkGroups, false);
            // The group helper is rebuilt after updateItems so it works on the new groups and not
            // the previous ones.
            junkAdapter.groupHelper = new GroupHelper<>(junkAdapter.getGroups(), junkAdapter);
            junkAdapter.notifyDataSetChanged();
            updateTotalSize(totalSize);
            // The preselected size sets the button state; for example, selected items counting 300
            // and 700 give 1000, which enables the button with that size.
            long selectedSize = 0;
            if (selectedItems != null) {
                for (Item item: selectedItems) {
                    selectedSize += item.counter.get();
                }
            }
            updateCleanButton(selectedSize);
            // Runs 200 ms later on the main handler; onDestroy cancels it if the activity is
            // destroyed first.
            mainHandler.postDelayed(new ActionRunnable(this, 27), 200);
        }
    }

    @Override
    public final void onScanProgress(SparseArray<ScanGroup> itemArray) {
        // Progress that arrives after the result page is showing would overwrite finished values,
        // so it is dropped.
        if (state == 3) {
            LOG.debug("Scan already finished, avoid show scan status");
            return;
        }

        // Group keys map to rows: 0 cache, 1 ad files, 2 obsolete APKs, 3 residual files, 4 remove
        // more. A missing group shows size 0 with its spinner; a group whose state is 2 shows the
        // finished mark.
        ScanGroup appCacheItem = itemArray.get(0);
        ScanGroup adFilesItem = itemArray.get(1);
        ScanGroup obsoleteApkItem = itemArray.get(2);
        ScanGroup removeMoreItem = itemArray.get(4);
        ScanGroup residualFilesItem = itemArray.get(3);

        updateItemView((residualFilesItem != null ? residualFilesItem.size.get() : 0),
                residualFilesItemView, (residualFilesItem != null && residualFilesItem.state == 2));
        updateItemView((obsoleteApkItem != null ? obsoleteApkItem.size.get() : 0), obsoleteApkItemView,
                (obsoleteApkItem != null && obsoleteApkItem.state == 2));
        updateItemView((removeMoreItem != null ? removeMoreItem.size.get() : 0), removeMoreItemView,
                (removeMoreItem != null && removeMoreItem.state == 2));
        updateItemView((adFilesItem != null ? adFilesItem.size.get() : 0), adFilesItemView,
                (adFilesItem != null && adFilesItem.state == 2));
        updateItemView((appCacheItem != null ? appCacheItem.size.get() : 0), cacheItemView,
                (appCacheItem != null && appCacheItem.state == 2));

        // The header total adds every group in the array, so it can grow while single rows are
        // still scanning.
        long size = 0;
        for (int i = 0; i < itemArray.size(); i++) {
            ScanGroup item = itemArray.valueAt(i);
            size += item.size.get();
        }
        updateTotalSize(size);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the system cache clear. The app-cache sizes are summed, and group 0 is then
        // removed so CleanJunkActivity handles only the other groups. For cache items of 200 and
        // 300, success (resultCode -1, RESULT_OK) passes 500 and 500 and records the clean time;
        // failure passes 500 and 0. The activity finishes either way.
        if (requestCode == 101) {
            HashSet<Item> selectedItems = new HashSet<Item>(junkAdapter.selectedItems);
            CleanJunkParams params = new CleanJunkParams(selectedItems);
            SparseArray<Set<Item>> paramsItems = params.itemsByGroup;
            Set<Item> items = paramsItems.get(0);
            long totalSize = 0;
            if (items != null) {
                for (Item item: items) {
                    totalSize += item.counter.get();
                }
            }
            paramsItems.remove(0);
            if (resultCode == -1) {
                LOG.debug("App Cache cleared");
                CleanJunkActivity.startWithSelectedItems(ScanJunkActivity.this, params, totalSize, totalSize);
                long currentTime = System.currentTimeMillis();
                SharedPreferences sharedPreferences = getSharedPreferences("junk_clean", 0);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putLong("last_clean_cache_time", currentTime);
                    editor.apply();
                }
            } else {
                LOG.debug("Fail to clear App Cache");
                CleanJunkActivity.startWithSelectedItems(ScanJunkActivity.this, params, totalSize, 0);
            }
            finish();
        } else if (requestCode == 102 && resultCode == -1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ScanJunkActivity.this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (junkFinder != null) {
                        setPageState(2);
                        ((ScanJunkContract) presenterDelegate.getPresenter()).startScan(junkFinder, true);
                    }
                }
            }
        }
    }

    @Override
    public final void onUsageAccessNeeded() {
        usageAccessPending = true;
    }

    @Override
    public final void onUsageAccessResolved() {
        usageAccessPending = false;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public final void updateCleanButton(long size) {
        // A positive size enables the button with the formatted size in its label. At zero the
        // label is the plain delete text. The button stays enabled with another listener while
        // usage access is not granted, and is disabled otherwise.
        if (size > 0) {
            cleanButton.setOnClickListener(new ActivityClickListener(this, 28));
            cleanButton.setEnabled(true);
            cleanButton.setText(getString(R.string.btn_cache_remove_size, StringUtils.formatSize(1, size)));
        } else {
            cleanButton.setText(R.string.delete);
            if (!FeatureSwitches.isUsageAccessGranted(this)) {
                cleanButton.setOnClickListener(new IndexedClickListener(this, 26));
                cleanButton.setEnabled(true);
            } else {
                cleanButton.setEnabled(false);
            }
        }
    }

    /**
     * Static and stateless: it only shows the size and switches between the finished mark and the
     * progress bar.
     */
    public static void updateItemView(long size, final JunkCategoryView itemView, boolean isFinished) {
        itemView.setSizeText(StringUtils.formatSize(1, size));
        if (isFinished) {
            itemView.completeSignView.setVisibility(View.VISIBLE);
            itemView.progressBar.setVisibility(View.GONE);
        } else {
            itemView.completeSignView.setVisibility(View.GONE);
            itemView.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTotalSize(long size) {
        // The formatted size comes back as a pair; first is shown as the number and second as the
        // unit.
        var p = DisplayHelper.formatFileSize(size);
        sizeText.setText((CharSequence) p.first);
        sizeUnitText.setText((CharSequence) p.second);
        tipText.setText(getString(R.string.deletable));
    }

    public final void setPageState(int pageState) {
        // Repeated calls with the current state do nothing.
        if (state == pageState) {
            return;
        }
        state = pageState;
        // INVISIBLE rather than GONE keeps the hidden views' layout space. State 2 shows only the
        // scan list, and any other value shows the result list and the button area.
        if (pageState == 2) {
            scanListLayout.setVisibility(View.VISIBLE);
            buttonArea.setVisibility(View.INVISIBLE);
            junkRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            scanListLayout.setVisibility(View.INVISIBLE);
            buttonArea.setVisibility(View.VISIBLE);
            junkRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each flag is cleared before it is acted on. A rescan is started before any deferred
        // clean.
        if (rescanOnStart) {
            rescanOnStart = false;
            if (junkFinder != null) {
                setPageState(2);
                ((ScanJunkContract) presenterDelegate.getPresenter()).startScan(junkFinder, true);
            }
        }
        if (cleanOnStart) {
            cleanOnStart = false;
            startCleanJunk();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending delayed callbacks are removed before the superclass tears down the activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the scan source back under the same key that onCreate takes from, so recreation
        // after state loss can still scan.
        TempStore.getInstance().put(junkFinder, "mireria://junkfinder");
    }

    /**
     * Usage-access prompt. checkPermissionsAndClean creates it with CLOSE_TO_CLEAN set to true,
     * and that value is handed to the negative button's listener.
     */
    public static class AskForUsageAccessDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<ScanJunkActivity> {
        public static final int DEFAULT_TYPE = 0;

        public static ScanJunkActivity.AskForUsageAccessDialogFragment newInstance(boolean isCloseActivityAfterGrant) {
            ScanJunkActivity.AskForUsageAccessDialogFragment f = new ScanJunkActivity.AskForUsageAccessDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("CLOSE_TO_CLEAN", isCloseActivityAfterGrant);
            f.setArguments(args);
            return f;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.text_grant_permission_to_find_cache_up_to_gb);
            view.findViewById(R.id.iv_close).setOnClickListener(new MainClickListener(this, 26));

            // Missing arguments count as false.
            boolean isCloseActivityAfterGrant = getArguments() != null && getArguments().getBoolean("CLOSE_TO_CLEAN", false);
            Button negativeBtn = (Button) view.findViewById(R.id.btn_negative);
            negativeBtn.setText(R.string.not_now);
            negativeBtn.setOnClickListener(new ScanJunkClickListener(this, isCloseActivityAfterGrant));
            Button positiveBtn = (Button) view.findViewById(R.id.btn_positive);
            positiveBtn.setText(R.string.grant);
            positiveBtn.setOnClickListener(new IndexedClickListener(this, 27));

            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.y = 8;
            builder.x = view;
            return builder.a();
        }
    }

    /**
     * All-files-access prompt, shown by checkPermissionsAndClean on API 30 and above when app
     * cache is selected without that access; it takes no arguments.
     */
    public static class AskForAppAllFilesAccessDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<ScanJunkActivity> {
        public static final int DEFAULT_TYPE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.dialog_msg_grant_files_access_to_clean_cache);
            view.findViewById(R.id.iv_close).setOnClickListener(new SwitchClickListener(this, 27));

            Button negativeBtn = (Button) view.findViewById(R.id.btn_negative);
            negativeBtn.setText(R.string.not_now);
            negativeBtn.setOnClickListener(new ClickHandler(this, 0));
            Button positiveBtn = (Button) view.findViewById(R.id.btn_positive);
            positiveBtn.setText(R.string.grant);
            positiveBtn.setOnClickListener(new ActivityClickHandler(this, 0));

            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.y = 8;
            builder.x = view;
            return builder.a();
        }
    }

    /**
     * Lists the strings under the "paths" argument; a null or empty list shows a single
     * placeholder entry instead.
     */
    public static class PathsDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<ScanJunkActivity> {
        public static final int DEFAULT_TYPE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            List<String> paths = getArguments().getStringArrayList("paths");
            String[] pathArray;
            if (AdUtils.isEmptyCollection(paths)) {
                pathArray = new String[] {"Empty path"};
            } else {
                pathArray = new String[paths.size()];
                paths.toArray(pathArray);
            }

            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.c_3 = "Paths";
            builder.b(pathArray, null);
            return builder.a();
        }
    }

}
