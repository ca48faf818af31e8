/*
 * Shows the screenshots held in the recycle bin as a grid of RecycleBinGroup sections, with
 * restore and delete buttons and progress dialogs. onCreate wires the title bar, buttons and grid,
 * then asks the presenter to reload. The presenter answers through the view methods here:
 * showRecycleBinItems, the progress show, update and dismiss calls, and onRestoreFinished. Each
 * reload rebuilds the adapter's flat items list from the groups. The full-screen photo viewer
 * shares that list through mPhotoProvider, and its selection changes are written into the groups'
 * selected sets. finish reports whether any restore moved at least one screenshot.
 */
package ora.lib.calvovia.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ActivityBase;
import screenshot.list.RecycleBinAdapter;
import logging.Logger;
import base.activity.BaseFinishActivity;
import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import com.applovin.impl.k8_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import compat.CompatUtils;
import contract.RecycleBinPresenter;
import contract.RecycleBinView;
import expandablemodel.ExpandableGroup;
import app.foreground.SystemUtils;
import groups.RecycleBinGroup;
import app.interstitial.PhotoViewFragment;
import ora.screenshot.ui.RecycleBinSpanSizeLookup;
import app.ui.listener.ActionClickListener;
import mvp.RequiresPresenter;
import app.support.RecycleBinDirs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ora.lib.calvovia.model.RecycleBinScreenshot;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(ScreenshotRecycleBinPresenter.class)
public class ScreenshotRecycleBinActivity extends BaseFinishActivity<RecycleBinPresenter>
        implements RecycleBinView, PhotoViewFragment.AdapterProvider, ActivityBase {

    /**
     * Progress ids stored in each dialog Parameter's a field; they are the string forms of fixed
     * numbers.
     */
    public static final String DELETE_PROGRESS_ID = String.valueOf(23082502);
    public static final String RESTORE_PROGRESS_ID = String.valueOf(23082503);
    public View mView;
    public GridLayoutManager mLayoutManager;
    public RecycleBinAdapter mAdapter;
    public View mEmptyView;
    public View mDeleteButton;
    public View mRestoreButton;
    // The same views, adapter and layout manager under the names the adapter and the span lookup
    // use.
    public View restoreButton;
    public View deleteButton;
    public RecycleBinAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Set once a restore reports a positive count and never cleared, so a later failed or empty
     * restore does not undo it.
     */
    public boolean mHasRestoredInAnyWay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_recycle_bin);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_recycle_bin);
        configure.f(new ActionClickListener(this, 12));
        configure.a();
        mView = findViewById(R.id.v_main);
        mEmptyView = findViewById(R.id.v_empty_view);
        mRestoreButton = findViewById(R.id.btn_restore);
        mDeleteButton = findViewById(R.id.btn_delete);
        restoreButton = mRestoreButton;
        deleteButton = mDeleteButton;
        mDeleteButton.setOnClickListener(new ClickHandler(this, 16));
        mRestoreButton.setOnClickListener(new ActivityClickHandler(this, 16));

        RecyclerView rvList = findViewById(R.id.rv_recycled_screenshots);
        // The width is cast to int before the integer division, with a floor of three columns. For
        // example, 360 dp gives 360 / 140 = 2, raised to 3, while 800 dp gives 5.
        int spanCount = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
        mLayoutManager = new GridLayoutManager(this, spanCount);
        layoutManager = mLayoutManager;
        mLayoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this));
        rvList.setLayoutManager(mLayoutManager);
        mAdapter = new RecycleBinAdapter();
        adapter = mAdapter;
        // mAdapterListener is a field initialiser, so it already exists when onCreate runs, even
        // though it is declared further down.
        mAdapter.listener = mAdapterListener;
        rvList.setAdapter(mAdapter);
        // Requested only after the views and adapter are assigned, because showRecycleBinItems
        // dereferences mEmptyView, mView and mAdapter.
        RecycleBinPresenter presenter = (RecycleBinPresenter) presenterDelegate.getPresenter();
        presenter.reloadScreenshots();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same formula as onCreate, so a rotation or resize changes only the column count
        // and does not rebuild the adapter. The null check covers a change that arrives before
        // onCreate has built the grid.
        if (mLayoutManager != null) {
            int spanCount = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
            mLayoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public void finish() {
        // Returns the custom result code 257 when any restore moved screenshots, and
        // RESULT_CANCELED otherwise.
        setResult(mHasRestoredInAnyWay ? 257 : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void showRecycleBinItems(List screenshots) {
        // An empty list shows only the empty view, and a non-empty one shows only the main view.
        mEmptyView.setVisibility(screenshots.isEmpty() ? View.VISIBLE : View.GONE);
        mView.setVisibility(screenshots.isEmpty() ? View.GONE : View.VISIBLE);
        RecycleBinAdapter adapter = mAdapter;
        adapter.updateItems(screenshots, false);
        // The selection is cleared on every reload because the previous selection may point at
        // screenshots that were just deleted or restored.
        adapter.clearSelection();
        ArrayList<RecycleBinScreenshot> screenshots2 = adapter.items;
        // items becomes every group's screenshots in group order, and that is the index space the
        // photo viewer uses. With groups of 2 and 3 screenshots, position 3 is the second
        // screenshot of the second group.
        screenshots2.clear();
        Iterator<RecycleBinGroup> iterator = screenshots.iterator();
        while (iterator.hasNext()) {
            screenshots2.addAll(iterator.next().items);
        }
        // A full refresh comes first, so the buttons are then updated against the new selection
        // state.
        adapter.notifyDataSetChanged();
        adapter.updateActionButtons();
    }

    @Override
    public void onRestoreFinished(int count) {
        // A count of zero or less leaves the flag as it was.
        if (count > 0) {
            mHasRestoredInAnyWay = true;
        }
        // Uses the same tag that showRestoringProgress shows the dialog under.
        dismissDialogFragment("restore_screenshots_progress_dialog");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRestoringProgress(int max) {
        // The label comes from the application context, and the total goes into d.
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = context.getString(R.string.restoring);
        parameter.d = max;
        // g is set to false only for a positive total; with zero, the Parameter keeps its default
        // value.
        if (max > 0) {
            parameter.g = false;
        }
        parameter.a = RESTORE_PROGRESS_ID;

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.v = null;
        // updateRestoreProgress and onRestoreFinished find the dialog by this tag.
        progressDialogFragment.show(this.getSupportFragmentManager(), "restore_screenshots_progress_dialog");
    }

    @Override
    public void updateRestoreProgress(int progress) {
        // If the dialog has not been added yet or was already dismissed, the lookup returns null
        // and this update is dropped.
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) this.getSupportFragmentManager().findFragmentByTag("restore_screenshots_progress_dialog");
        if (dialogFragment != null) {
            dialogFragment.g0(progress);
        }
    }

    /**
     * Works like showRestoringProgress but uses its own tag and id, so delete and restore dialogs
     * are tracked separately.
     */
    @Override
    public void showDeletingProgress(int max) {
        Context context = this.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = context.getString(R.string.deleting);
        parameter.d = max;
        if (max > 0) {
            parameter.g = false;
        }
        parameter.a = DELETE_PROGRESS_ID;

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.v = null;
        progressDialogFragment.show(this.getSupportFragmentManager(), "delete_screenshots_progress_dialog");
    }

    @Override
    public void updateDeleteProgress(int progress) {
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) this.getSupportFragmentManager().findFragmentByTag("delete_screenshots_progress_dialog");
        if (dialogFragment != null) {
            dialogFragment.g0(progress);
        }
    }

    @Override
    public void dismissDeleteProgress() {
        dismissDialogFragment("delete_screenshots_progress_dialog");
    }

    /**
     * Confirmation dialog for deleting, typed to this activity. Cancel has no listener and only
     * closes the dialog.
     */
    public static class ConfirmDeleteDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<ScreenshotRecycleBinActivity> {

        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.g(R.string.dialog_title_confirm_to_delete);
            // The message resource is parsed as HTML, so markup in the string is rendered.
            builder.i = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.d(R.string.cancel, null);
            builder.e(R.string.delete, new k8_2(this, 11), true);
            // The main_red colour is passed to the builder through its m and n fields.
            int color = CompatUtils.getColor(getActivity(), R.color.main_red);
            builder.m = true;
            builder.n = color;
            return builder.a();
        }
    }

    public final RecycleBinAdapter.RecycleBinSelectionListener mAdapterListener = new NoOpAdapterListener(this);

    /** The adapter's link back to this screen, for selection changes and opening the viewer. */
    public static final class NoOpAdapterListener implements RecycleBinAdapter.RecycleBinSelectionListener {
        public final ScreenshotRecycleBinActivity activity;
        public final ScreenshotRecycleBinActivity outer;

        public NoOpAdapterListener(ScreenshotRecycleBinActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }
    }

    /**
     * Positions given to this provider index mAdapter.items, the flat list rebuilt in
     * showRecycleBinItems.
     */
    public final PhotoViewFragment.PhotoProvider mPhotoProvider = new ScreenshotPhotoAdapter();

    private class ScreenshotPhotoAdapter implements PhotoViewFragment.PhotoProvider {
        @Override
        public boolean supportsSelection() {
            return true;
        }

        @Override
        public int getPhotoCount() {
            return mAdapter.items.size();
        }

        @NonNull
        @Override
        public PhotoViewFragment.PhotoInfo getPhotoInfo(int position) {
            return mAdapter.items.get(position);
        }

        @Override
        public int getSelectedCount() {
            // Counts the selected screenshots across all groups.
            return mAdapter.getSortedSelectedScreenshots().size();
        }

        @Override
        public void bindPhoto(@NonNull PhotoView photoView, int position) {
            RecycleBinScreenshot screenshotItem = mAdapter.items.get(position);
            RequestManager glide = Glide.with(photoView.getContext());
            Context context = photoView.getContext();
            String displayName = screenshotItem.displayName;
            Logger logger = RecycleBinDirs.logger;
            // Glide loads the file named by displayName from the recycle bin's screenshots
            // directory into the view.
            glide.load(new File(RecycleBinDirs.getScreenshotsDir(context), displayName)).into(photoView);
        }

        @Override
        public boolean isSelectedAt(int position) {
            RecycleBinScreenshot screenshotItem = mAdapter.items.get(position);
            // A linear contains over the selected list, so each call costs time in proportion to
            // the selection size.
            return mAdapter.getSortedSelectedScreenshots().contains(screenshotItem);
        }

        @Override
        public void setSelected(int position, boolean selected) {
            RecycleBinAdapter adapter = mAdapter;
            int groupContainerPosition = -1;
            int groupItemPosition = -1;
            RecycleBinGroup targetGroup = null;
            RecycleBinScreenshot targetItem = null;
            int skippedItemCount = 0;
            int processedItemCount = 0;
            // Finds the item and the adapter positions of its group header and, when the group's items are listed, of the item itself.
            for (Iterator<? extends ExpandableGroup<RecycleBinScreenshot>> it = adapter.getGroups().iterator(); it.hasNext(); ) {
                RecycleBinGroup group = (RecycleBinGroup) it.next();
                // Each group takes one header row in the adapter, followed by its screenshots only
                // when it is expanded. skippedItemCount is the header position of the current
                // group, and processedItemCount is the flat index of its first screenshot.
                int currentGroupEndPos = skippedItemCount + 1;
                List<RecycleBinScreenshot> groupItems = group.items;
                int groupItemCount = groupItems.size();
                int nextGroupStartPos = processedItemCount + groupItemCount;

                // For example, take group A with 2 expanded items and group B with 3 collapsed
                // items, and position 4. A is skipped, leaving the header at 3 and the flat start
                // at 2. B then holds index 2, its header is at 3 and there is no item row. If B
                // were expanded, the item row would be 2 + 4 = 6.
                if (nextGroupStartPos <= position) {
                    if (adapter.isGroupExpanded(group)) {
                        currentGroupEndPos += groupItemCount;
                    }
                    skippedItemCount = currentGroupEndPos;
                    processedItemCount = nextGroupStartPos;
                } else {
                    targetItem = groupItems.get(position - processedItemCount);
                    if (adapter.isGroupExpanded(group)) {
                        groupItemPosition = (position - processedItemCount) + currentGroupEndPos;
                    }
                    targetGroup = group;
                    groupContainerPosition = skippedItemCount;
                    break;
                }
            }

            // A position past the last screenshot leaves both null, so nothing changes.
            if (targetGroup != null && targetItem != null) {
                HashSet<RecycleBinScreenshot> selectedHeaders = targetGroup.selectedScreenshots;
                // The sets are HashSets, so selecting twice or deselecting an unselected
                // screenshot has no effect.
                if (selected) {
                    selectedHeaders.add(targetItem);
                } else {
                    selectedHeaders.remove(targetItem);
                }

                if (groupItemPosition >= 0) {
                    // The item row is rebound with payload 1, and only when it is shown, that is,
                    // when its group is expanded.
                    adapter.notifyItemChanged(groupItemPosition, 1);
                }

                // The group header is refreshed in every case, whether or not its items are
                // listed.
                adapter.notifyItemChanged(groupContainerPosition);
                adapter.updateActionButtons();
            }
        }
    }

    @Override
    public PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return mPhotoProvider;
    }
}
