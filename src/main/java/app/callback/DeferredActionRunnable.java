/*
 * Runs one of three deferred jobs chosen by action, with target cast to the type that job needs
 * and flag as its switch. Action 0 hands a Context and the flag to I9.a. Action 1 shows or hides a
 * list item's divider and sets its margins around the icon. Any other action runs a junk scan for
 * a ScanJunkPresenter in three steps: pattern finders on a thread pool, then one thread per
 * category, then building groups and the selected items and posting them to the presenter's
 * handler. The scan path blocks the running thread while it waits, up to 30 minutes per phase.
 */
package app.callback;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.perf.metrics.Trace;
import com.inmobi.media.I9;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.analytics.Logger2;

import perf.PerformanceTracer;

import ora.lib.mireria.ui.presenter.ScanJunkPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import listitem.DebugItem;

import app.foreground.SystemUtils;
import app.scan.GroupScanTask;
import app.scan.JunkScanResult;
import app.scan.PatternJunkFinder;
import app.scan.PlainJunkFinder;
import app.model.Item;
import app.dispatch3.IndexedRunnable;
import androidx.core.content.ContextCompat;
import scanmodel.ScanGroup;
import app.junk.model2.JunkGroup;
import contract.ScanJunkView;
import util.CollectionUtils;

/**
 * target's runtime type must match action: a Context for 0, a DebugItem for 1, a ScanJunkPresenter
 * otherwise. A mismatch fails with ClassCastException inside run(), not at construction.
 */
public final class DeferredActionRunnable implements Runnable {
    public final Object target;

    /**
     * For action 1, true shows the divider and false hides it. For the scan action, true forces a
     * new scan even when a finished result is already held.
     */
    public final boolean flag;
    public final int action;

    public DeferredActionRunnable(int action, Object target, boolean flag) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {

        switch (this.action) {
            case 0: {
                I9.a((Context) this.target, this.flag);
                break;
            }
            case 1: {
                DebugItem item = (DebugItem) this.target;
                if (this.flag) {
                    int defaultValue = DebugItem.DEFAULT;
                    Resources resources = item.getResources();
                    // The divider is created only on the first show, as a full-width (-1 is
                    // MATCH_PARENT) view of the divider height, and added as the item's last
                    // child. Later calls reuse it.
                    if (item.dividerView == null) {
                        Context context = item.getContext();
                        (item.dividerView = new View(context))
                                .setBackgroundColor(ContextCompat.getColor(item.getContext(), R.color.th_list_divider));
                        int dividerHeight = resources.getDimensionPixelSize(R.dimen.th_list_item_divider_height);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dividerHeight);
                        item.dividerView.setLayoutParams(params);
                        item.addView(item.dividerView);
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) item.dividerView.getLayoutParams();
                    View iconView = item.iconView;
                    // The divider starts after the icon only when the icon exists, is VISIBLE (0)
                    // and the theme boolean asks for it. Otherwise it gets the plain horizontal
                    // margin on both sides.
                    if (iconView != null && iconView.getVisibility() == 0 && resources.getBoolean(R.bool.th_list_item_divider_after_icon)) {
                        // In right-to-left layouts the icon offset goes to the right margin
                        // instead of the left.
                        if (SystemUtils.isRtl(item.getContext())) {
                            int marginLeft = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
                            int marginHorizontal = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
                            int afterIcon = resources.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon)
                                    + marginHorizontal;
                            layoutParams.setMargins(marginLeft, 0, iconView.getWidth() + afterIcon, 0);
                        } else {
                            int marginHorizontal = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
                            int afterIcon = resources.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon)
                                    + marginHorizontal;
                            // Example: an icon 48 px wide, an after-icon margin of 16 and a
                            // horizontal margin of 16 give a left margin of 48 + 16 + 16 = 80 and
                            // a right margin of 16.
                            layoutParams.setMargins(iconView.getWidth() + afterIcon, 0,
                                    resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal), 0);
                        }
                    } else {
                        layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal),
                                0, resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal), 0);
                    }
                    item.dividerView.setLayoutParams(layoutParams);
                    item.dividerView.setVisibility(0);
                } else {
                    // Hiding uses GONE (8), so the divider takes no space. If it was never created
                    // there is nothing to hide.
                    View divider = item.dividerView;
                    if (divider != null) {
                        divider.setVisibility(8);
                    }
                }

                // Both branches end with a relayout and redraw, so the margin or visibility change
                // shows at once.
                item.requestLayout();
                item.invalidate();
                break;
            }
            default: {
                ScanJunkPresenter presenter = (ScanJunkPresenter) this.target;
                boolean rescan = this.flag;
                Logger2 logger = ScanJunkPresenter.LOG;
                ScanJunkView view = (ScanJunkView) presenter.attachedView;
                // With no attached view or no scan result, the scan action does nothing.
                if (view != null) {
                    JunkScanResult scanResult = presenter.scanTask;
                    if (scanResult != null) {
                        // A rescan clears the scanned mark so both finders run again. Otherwise a
                        // finished result is reused as it is.
                        if (rescan) {
                            scanResult.setScanned(false);
                        }

                        SparseArray<ScanGroup> categories;
                        if (scanResult.scanned) {
                            categories = scanResult.categories;
                        } else {
                            int count = scanResult.categories.size();
                            for (int index = 0; index < count; index++) {
                                scanResult.categories.valueAt(index).state = 1;
                            }
                            PatternJunkFinder patternFinder = scanResult.patternFinder;
                            Trace patternTrace = PerformanceTracer.startTrace("FindJunkWithPattern");
                            PatternJunkFinder.PatternGroups patternGroups = patternFinder.patternGroups;
                            // Without pattern groups the pattern phase is skipped, but its trace
                            // is still stopped below.
                            if (patternGroups != null) {
                                // Pool size is twice the core count plus one, with a floor of 5: 2
                                // cores give 5 threads and 8 cores give 17.
                                ExecutorService executor = Executors.newFixedThreadPool(Math.max(Runtime.getRuntime()
                                        .availableProcessors() * 2 + 1, 5));
                                ArrayList paths = new ArrayList<>();
                                paths.addAll(patternGroups.appPaths);
                                // Below API 30 the androidDataPaths list is scanned as well. From
                                // API 30 on it is left out.
                                if (Build.VERSION.SDK_INT < 30) {
                                    paths.addAll(patternGroups.androidDataPaths);
                                }
                                paths.addAll(patternGroups.cachePaths);
                                paths.addAll(patternGroups.otherPaths);
                                // One scan task per batch of 10 paths
                                long batchCount = paths.size() / 10;
                                // A partial last batch adds one task. For example, 25 paths give
                                // 25 / 10 = 2 full batches plus 1, so 3 tasks over [0,10), [10,20)
                                // and [20,25).
                                if (paths.size() % 10 != 0) {
                                    batchCount += 1L;
                                }
                                for (int batch = 0; batch < batchCount; batch++) {
                                    Object taskLog = GroupScanTask.LOG;
                                    int start = batch * 10;
                                    // subList returns a view into paths. paths is not changed
                                    // after this point, so the views stay valid while the tasks
                                    // run.
                                    List batchPaths = paths.subList(start, Math.min(start + 10, paths.size()));
                                    SparseArray<ScanGroup> finderCategories = patternFinder.categories;
                                    Context context = patternFinder.context;
                                    executor.execute(new GroupScanTask(context, batchPaths, finderCategories, patternFinder));
                                }
                                // shutdown accepts no new tasks but lets queued batches finish.
                                // awaitTermination then blocks up to 30 minutes for them, and an
                                // interrupt is only logged.
                                executor.shutdown();
                                try {
                                    executor.awaitTermination(30L, TimeUnit.MINUTES);
                                } catch (InterruptedException e) {
                                    PatternJunkFinder.LOG.error((String) null, e);
                                }
                            }
                            patternTrace.stop();
                            // The scanned mark is checked again after the pattern phase. If it is
                            // set by then, the plain phase is skipped.
                            if (scanResult.scanned) {
                                categories = scanResult.categories;
                            } else {
                                PlainJunkFinder plainFinder = scanResult.plainFinder;

                                Trace plainTrace = PerformanceTracer.startTrace("FindJunkWithoutPattern");
                                SparseArray<ScanGroup> finderCategories = plainFinder.categories;
                                int latchCount = finderCategories.size();
                                // A fresh latch is made for each scan, with one count per
                                // category. With zero categories, await returns at once.
                                plainFinder.latch = new CountDownLatch(latchCount);
                                int finderSize = finderCategories.size();
                                for (int index = 0; index < finderSize; index++) {
                                    ScanGroup category = finderCategories.valueAt(index);
                                    PlainJunkFinder.CategoryScanTask task = plainFinder.new CategoryScanTask(category);
                                    // Each category runs on its own new thread rather than the
                                    // pool, and the wait below is on the latch, not on the
                                    // threads.
                                    new Thread(task).start();
                                }

                                try {
                                    // Waits up to 30 minutes. On interrupt the error is logged and
                                    // the results are built from the categories as they stand.
                                    plainFinder.latch.await(30L, TimeUnit.MINUTES);
                                } catch (InterruptedException e) {
                                    PlainJunkFinder.LOG.error((String) null, e);
                                }

                                plainTrace.stop();
                                categories = scanResult.categories;
                            }
                        }

                        presenter.scanning = false;
                        ArrayList groups = new ArrayList<>();
                        HashSet selectedItems = new HashSet<>();
                        int groupSize = categories.size();
                        // SparseArray.valueAt walks keys in ascending order, so the groups come
                        // out sorted by category key.
                        for (int index = 0; index < groupSize; ++index) {
                            ScanGroup category = categories.valueAt(index);
                            int groupId = category.category;

                            Context context = view.getContext();
                            int categoryType = category.category;
                            int titleRes;
                            // Maps the category number to its title string. Categories 0 to 4 have
                            // fixed titles; any other value gets the unknown title plus an error
                            // log, and the loop goes on.
                            switch (categoryType) {
                                case 0: {
                                    titleRes = R.string.item_title_cache;
                                    break;
                                }
                                case 1: {
                                    titleRes = R.string.item_title_ad_files;
                                    break;
                                }
                                case 2: {
                                    titleRes = R.string.item_title_obsolete_apk;
                                    break;
                                }
                                case 3: {
                                    titleRes = R.string.item_title_residual_files;
                                    break;
                                }
                                case 4: {
                                    titleRes = R.string.item_title_remove_more;
                                    break;
                                }
                                default: {
                                    titleRes = R.string.unknown;
                                    String message = androidx.emoji2.text.i_2.l("Unknown JunkCategoryItem category: ",
                                            categoryType);
                                    ScanJunkPresenter.LOG.error(message, (Throwable) null);
                                }
                            }

                            String title = context.getString(titleRes);
                            ArrayList items = category.items;
                            JunkGroup group = new JunkGroup(groupId, title, items);
                            // The group's total is read from the category's size counter at this
                            // moment; it is not summed from the items.
                            long size = category.size.get();

                            group.totalSize = size;
                            groups.add(group);
                            // Selected items from all categories go into one HashSet, so equal
                            // items collapse into a single entry.
                            if (!CollectionUtils.isEmpty(category.items)) {
                                Iterator<Item> iterator = category.items.iterator();

                                while (iterator.hasNext()) {
                                    Item item = iterator.next();
                                    if (item.selected) {
                                        selectedItems.add(item);
                                    }
                                }
                            }
                        }

                        Handler handler = presenter.handler;

                        // Groups and selection reach the presenter through its handler as
                        // IndexedRunnable action 18, so the view update runs on the handler's
                        // thread, not on the scanning one.
                        IndexedRunnable resultRunnable = new IndexedRunnable(presenter, groups, selectedItems, 18);
                        handler.post(resultRunnable);
                    }
                }
            }
        }
    }


}
