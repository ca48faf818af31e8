/*
 * Screen that scans storage for large files, shows a scan animation while the presenter works,
 * then lists the results with type, size and time filters and a delete button. Storage permission
 * is requested in onCreate; once it is granted, the presenter's startLoading begins the scan and
 * reports back through showScanning and showScanComplete. setScanState switches the screen between
 * preparing, an intermediate result state and the full list. The scanning flag limits the
 * animation timing to the first result. The adapter owns the file lists and the selected set,
 * which updateDeleteButton and onFilesDeleted read to keep the delete button's label and enabled
 * state in step.
 */
package ora.lib.elvifen.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.m9_2;
import com.applovin.impl.q8_2;
import com.ironsource.tw_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.ui.callback2.ClickActionListener;

import mimedex.ElviFenAdapter;

import app.utils.InterstitialUtil;

import applock.anim.SwitchTask;

import base.activity.BaseStoragePermissionActivity;

import elvifen.PopupDismissListener;
import elvifen.TimeFilterClickListener;

import app.ui.click2.ActionClickListener;

import common.ActivityBase;

import compat.CompatUtils;

import contract.BigFilesPresenter;
import contract.BigFilesView;

import app.ui.dialog.MultiActionClickListener;

import app.ui.util.DisplayHelper;

import ui.dropdown.DropDownMenu;

import app.foreground.StringUtils;

import app.list2.SelectableAdapter;

import app.listeners.ClickDispatcher;

import app.analytics.Logger2;

import mvp.RequiresPresenter;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.presenter.ElviFenMainPresenter;
import ora.lib.common.ui.view.ScanAnimationView;

import phone.clean.master.battery.antivirus.ora.R;

import scananimation.ScanAnimationStarter;

import app.ui.widget.DateTimeUtils;

import update.UpdateAction;

import util.function.Consumer2;
import androidx.core.util.Pair;

@RequiresPresenter(ElviFenMainPresenter.class)
public class ElviFenMainActivity extends BaseStoragePermissionActivity<BigFilesPresenter> implements BigFilesView, ActivityBase {
    public static final Logger2 LOG = new Logger2("ElviFenMainActivity");
    public ElviFenAdapter adapter;
    public TextView sizeTextView;
    public TextView timeTextView;
    public TextView typeTextView;
    public View scanResultView;
    /**
     * An index into timeOptions; like the type and size indexes, it starts at 0, the first option
     * of its list.
     */
    public int selectedTimeIndex;
    public Button deleteButton;
    public View preparingView;
    public RecyclerView recyclerView;
    public ScanAnimationView scanAnimationView;
    public View emptyView;

    /**
     * Each pair holds a filter key and the string resource shown for it; showPopupMenu matches the
     * selected key against the first value.
     */
    public final List<Pair<Integer, Integer>> typeOptions;
    public final List<Pair<Integer, Integer>> sizeOptions;
    public final List<Pair<Integer, Integer>> timeOptions;

    public int selectedTypeIndex;
    public int selectedSizeIndex;
    /**
     * Starts at 0, which setScanState treats as the current state, so a first call with 0 changes
     * nothing.
     */
    public int scanState;
    public final Handler handler2;
    /**
     * Starts true and is cleared by the first showScanComplete, so the animation timing there
     * happens once and later results only refresh the list. Once it is false, showScanning does
     * nothing.
     */
    public boolean scanning;
    /**
     * The type of the popup currently open, or -1 for none; showPopupMenu will not open a second
     * popup of the same type.
     */
    public int openPopupId;

    public ElviFenMainActivity() {
        List<Pair<Integer, Integer>> asList = Arrays.asList(new Pair(0, R.string.text_all_types), new Pair(1, R.string.image), new Pair(2, R.string.video), new Pair(3, R.string.audio), new Pair(4, R.string.document), new Pair(5, R.string.archives), new Pair(6, R.string.apk), new Pair(7, R.string.text_other_types));
        this.typeOptions = asList;
        this.sizeOptions = Arrays.asList(new Pair(0, R.string.text_larger_than_10MB), new Pair(1, R.string.text_larger_than_50MB), new Pair(2, R.string.text_larger_than_100MB), new Pair(3, R.string.text_larger_than_500MB), new Pair(4, R.string.text_larger_than_1GB));
        List<Pair<Integer, Integer>> asList2 = Arrays.asList(new Pair(0, R.string.text_all_time), new Pair(1, R.string.text_longer_than_1week), new Pair(2, R.string.text_longer_than_1month), new Pair(3, R.string.text_longer_than_3month), new Pair(4, R.string.text_longer_than_6month), new Pair(5, R.string.text_longer_than_1year));
        this.timeOptions = asList2;
        this.selectedTypeIndex = 0;
        this.selectedSizeIndex = 0;
        this.selectedTimeIndex = 0;
        this.handler2 = new Handler(Looper.getMainLooper());
        this.scanning = true;
        this.openPopupId = -1;
    }

    public final ElviFenAdapter.ItemClickListener selectionListener = new ElviFenAdapter.ItemClickListener() {
    };

    /**
     * Opens the drop-down for one filter. Example: the size filter with selectedItemKey 2 fills
     * the list with the five size labels and highlights the third. Nothing happens if a popup of
     * the same type is already open.
     */
    public final void showPopupMenu(final int titleResId, final int type, final List<Pair<Integer, Integer>> options, final int selectedItemKey, final View arrow, final View target, final Consumer2<Integer> callback) {
        if (this.openPopupId == type) {
            return;
        }
        this.openPopupId = type;
        final DropDownMenu popup = new DropDownMenu<>(this);
        List<Pair<Integer, String>> items = popup.items;
        items.clear();
        for (final Pair<Integer, Integer> pair : options) {
            // Resolves the resource id through the popup's context so each item shows the
            // localized label.
            int second = pair.second;
            items.add(new Pair<>(pair.first, popup.itemList.getContext().getString(second)));
        }
        popup.itemList.getAdapter().notifyDataSetChanged();
        final Integer selectedItemKey2 = selectedItemKey;

        // Highlights the first item whose key equals the selected key; with no match, the popup
        // keeps its default selection.
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(selectedItemKey2, items.get(i).first)) {
                popup.selectedIndex = i;
                popup.itemList.getAdapter().notifyDataSetChanged();
                break;
            }
        }

        // The caller's callback is not stored directly but passed to a0_2 together with 2.
        popup.callback = new a0_2(callback, 2);

        // The title row is shown only for a positive resource id; 0 leaves it hidden.
        if (titleResId > 0) {
            final String title = this.getString(titleResId);
            popup.titleView.setText(title);
            popup.titleLayout.setVisibility(View.VISIBLE);
        }

        // Turns the arrow 180 degrees over 300 ms as the popup opens; the dismiss listener
        // receives the same arrow and the popup type.
        arrow.animate().rotation(180.0f).setDuration(300L).start();
        popup.setOnDismissListener(new PopupDismissListener(this, arrow, type));
        popup.showAsDropDown(target);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_big_files_main);
        ArrayList<TitleBar.MenuItem> list = new ArrayList<>();

        final TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        final TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_big_files);
        configure.setOnBackClickListener(new ClickDispatcher(this, 28));
        titleBar.menuItems = list;
        configure.apply();
        preparingView = this.findViewById(R.id.rl_preparing);
        scanResultView = this.findViewById(R.id.v_scan);
        scanAnimationView = findViewById(R.id.preparing_scan_view);
        recyclerView = findViewById(R.id.rv_files);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the list is not reversed.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = findViewById(R.id.v_empty_view);
        final View typeParent = findViewById(R.id.ll_type);
        final View sizeParent = findViewById(R.id.ll_size);
        final View timeParent = findViewById(R.id.ll_time);
        typeTextView = findViewById(R.id.tv_type);
        sizeTextView = findViewById(R.id.tv_size);
        timeTextView = findViewById(R.id.tv_time);
        final View imageType = findViewById(R.id.iv_type_arrow);
        final View imageSize = findViewById(R.id.iv_size_arrow);
        final View imageTime = findViewById(R.id.iv_time_arrow);
        // Each filter header gets a listener built with this activity, its arrow and itself: type
        // uses ActionClickListener, size uses TimeFilterClickListener, time uses m9_2.
        typeParent.setOnClickListener(new ActionClickListener(this, imageType, typeParent, 1));
        sizeParent.setOnClickListener(new TimeFilterClickListener(this, imageSize, sizeParent));
        timeParent.setOnClickListener(new m9_2(this, imageTime, timeParent, 2));
        deleteButton = findViewById(R.id.btn_delete);
        // Stays disabled until updateDeleteButton finds a selection with a positive total size.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new q8_2(this, 19));
        adapter = new ElviFenAdapter();
        // Turns selection on once and notifies any existing selection listener before
        // the listeners below replace it.
        if (!adapter.selectionEnabled) {
            adapter.selectionEnabled = true;
            SelectableAdapter.SelectionListener listener = adapter.listener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
        adapter.itemClickListener = selectionListener;
        // scanCallback is a field initializer, and those run before onCreate, so it is already
        // non-null here.
        adapter.listener = scanCallback;
        recyclerView.setAdapter(adapter);
        DisplayHelper.attachFastScroller(recyclerView, true, null);
        // The result arrives through onPermissionGranted or onPermissionDenied; loading starts
        // only on a grant.
        this.requestStoragePermission();
        // The entry flag and entry time are written to the big_files preferences only on a fresh
        // start, not when the screen is recreated from saved state.
        if (savedInstanceState == null) {
            final SharedPreferences elviFenPrefs = this.getSharedPreferences("big_files", 0);
            final SharedPreferences.Editor edit = (elviFenPrefs == null) ? null : elviFenPrefs.edit();
            if (edit != null) {
                edit.putBoolean("has_entered_big_files", true);
                edit.apply();
            }
            final long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit2 = null;
            final SharedPreferences elviFenPrefs2 = this.getSharedPreferences("big_files", 0);
            if (elviFenPrefs2 != null) {
                edit2 = elviFenPrefs2.edit();
            }
            if (edit2 != null) {
                edit2.putLong("last_entered_big_files_time", currentTimeMillis);
                edit2.apply();
            }
        }
    }

    public final void updateDeleteButton() {
        final ElviFenAdapter adapter = this.adapter;
        long selectedSize;
        // Sums the sizes of all selected files, but if visibleFiles is null the total stays 0 even
        // with a selection. Example: selecting files of 30 MB and 70 MB gives 100 MB, which
        // enables the button and goes into its label.
        if (adapter.visibleFiles == null) {
            selectedSize = 0L;
        } else {
            selectedSize = 0L;
            for (FileInfo info : (HashSet<FileInfo>) adapter.selectedFiles) {
                selectedSize += info.size;
            }
        }
        // A selection made up only of zero-byte files also leaves the button disabled with the
        // plain label.
        if (selectedSize <= 0L) {
            deleteButton.setEnabled(false);
            deleteButton.setText(this.getString(R.string.delete));
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText(this.getString(R.string.text_btn_delete_size, StringUtils.formatSize(1, selectedSize)));
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getPrimaryText() {
        return null;
    }

    @Override
    public final String getSecondaryText() {
        return null;
    }

    @Override
    public final void onPermissionDenied() {
    }

    @Override
    public final int getPermissionRequestCode() {
        // The permission request code is the title's string resource id.
        return R.string.title_big_files;
    }

    /**
     * Only the type and size indexes go to the presenter; the time index is not passed.
     */
    @Override
    public final void onPermissionGranted() {
        ((BigFilesPresenter) presenterDelegate.getPresenter()).startLoading(selectedTypeIndex, selectedSizeIndex);
    }

    @Override
    public final void showScanning() {
        // Skipped while the activity is finishing, so a closing screen's views are not changed.
        if (this.isFinishing()) {
            return;
        }
        if (this.scanning) {
            setScanState(1);
        }
    }

    @Override
    public final void showScanComplete(final List<FileInfo> allFiles) {
        if (this.scanning) {
            LOG.debug("==> showScanComplete");
            // requestTime comes from the base activity, so this is the time elapsed since it was
            // set.
            final long elapsedRealtime = SystemClock.elapsedRealtime() - this.requestTime;
            // Keep the scan animation on screen for at least four seconds
            final long n = 4000L - elapsedRealtime;
            // Example: elapsed 1500 ms gives n 2500, so the d_2 task runs after 2500 ms and
            // UpdateAction after 2700 ms, 200 ms apart as in the other branch. Elapsed 5000 ms
            // gives n -1000, so state 2 is set at once and SwitchTask follows 200 ms later.
            if (n <= 0L) {
                setScanState(2);
                handler2.postDelayed(new SwitchTask(this, 1), 200L);
            } else {
                handler2.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 9), n);
                handler2.postDelayed(new UpdateAction(this, 26), 4200L - elapsedRealtime);
            }
            this.scanning = false;
        }
        // Runs for every result, not only the first: the full list is replaced, copied into
        // visibleFiles, and the current category filter is reapplied before the redraw.
        adapter.allFiles = allFiles;
        adapter.visibleFiles = new ArrayList<>(adapter.allFiles);
        adapter.filterByCategory(adapter.filterCategory);
        adapter.notifyDataSetChanged();
        updateDeleteButton();
        // The empty view depends on the full list, so a filter that hides every file does not show
        // it.
        emptyView.setVisibility((allFiles == null || allFiles.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFilesDeleted() {
        final ElviFenAdapter adapter = this.adapter;
        // Selected files are removed from the visible list and from the full list, each only when
        // that list is non-empty. The selection is cleared inside the full-list branch.
        final ArrayList<FileInfo> allFiles = adapter.visibleFiles;
        final HashSet selectedFiles = adapter.selectedFiles;
        if (allFiles != null && !allFiles.isEmpty()) {
            adapter.visibleFiles.removeAll(selectedFiles);
        }
        final List<FileInfo> allFiles2 = adapter.allFiles;
        if (allFiles2 != null && !allFiles2.isEmpty()) {
            adapter.allFiles.removeAll(selectedFiles);
            selectedFiles.clear();
        }
        this.adapter.notifyDataSetChanged();
        this.updateDeleteButton();
        // Offers an interstitial after the delete, with no callback.
        InterstitialUtil.showInterstitialIfReady(this, "I_ElviFen", null);
    }

    @Override
    public final void finish() {
        // finish does not close the screen itself; closing happens through finishActivity once the
        // interstitial has been shown or has failed.
        final InterstitialUtil.InterstitialCallback callback = new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                ElviFenMainActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(final Activity activity) {
                ElviFenMainActivity.this.finishActivity();
            }
        };
        InterstitialUtil.showInterstitialIfReady(this, "I_ElviFen", callback);
    }

    public final void setScanState(final int scanState) {
        // A repeated call with the current state does nothing, so the animation is not restarted.
        if (this.scanState == scanState) {
            return;
        }
        this.scanState = scanState;
        if (scanState == 1) {
            this.preparingView.setVisibility(View.VISIBLE);
            this.scanResultView.setVisibility(View.GONE);
            final ScanAnimationView scanAnimationView = this.scanAnimationView;
            // Started through post, so it runs on a later turn of the main thread's message queue
            // rather than inside this call.
            scanAnimationView.post(new ScanAnimationStarter(scanAnimationView));
        } else if (scanState == 2) {
            // State 2 shows the result area but leaves the list and delete button invisible while
            // they still keep their space.
            this.scanAnimationView.cancelAnimations();
            this.preparingView.setVisibility(View.GONE);
            this.scanResultView.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            this.preparingView.setVisibility(View.GONE);
            this.scanResultView.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAfterViewLoad() {
    }

    public final tw_2 scanCallback = new tw_2(this, 22);

    /**
     * Confirmation dialog whose Delete button is tinted main_red and handled by
     * ClickActionListener with 3; Cancel has no listener.
     */
    public static final class ConfirmDeleteDialog extends ThDialog.BaseDialogFragment<ElviFenMainActivity> {
        @Override
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            final ThDialog.ThDialogBuilder b = new ThDialog.ThDialogBuilder(this.getActivity());
            b.setTitle(R.string.dialog_title_confirm_to_delete);
            b.message = Html.fromHtml(this.getString(R.string.text_confirm_delete_files));
            b.setPositiveButton(R.string.delete, new ClickActionListener(this, 3), true);
            b.setNegativeButton(R.string.cancel, null);
            int color = CompatUtils.getColor(getActivity(), R.color.main_red);
            b.hasPositiveButtonColor = true;
            b.positiveButtonColor = color;
            return b.create();
        }

        public static final int defaultCode;

        static {
            defaultCode = 0;
        }
    }

    public static final class FileInfoDialog extends ThDialog.BaseDialogFragment<ElviFenMainActivity> {
        public FileInfo fileInfo;

        @Override
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            // Requires a FileInfo under key_file_info in the arguments; without it, fileInfo is
            // null and the lines below throw.
            this.fileInfo = this.getArguments().getParcelable("key_file_info");
            final ThDialog.ThDialogBuilder b = new ThDialog.ThDialogBuilder(this.getContext());
            b.titleText = this.fileInfo.getDisplayName();
            // The message is filled with the modified time from DateTimeUtils.formatTimeAgo, the
            // formatted size and the full path, in that order.
            b.message = this.getString(R.string.text_big_file_info_with_path, new Object[]{DateTimeUtils.formatTimeAgo(this.fileInfo.modifiedTime, this.getActivity()), StringUtils.formatSize(1, this.fileInfo.size), this.fileInfo.path});
            b.setPositiveButton(R.string.view, new MultiActionClickListener(this, 6), true);
            b.setNegativeButton(R.string.cancel, null);
            return b.create();
        }

        public static final int defaultCode;

        static {
            defaultCode = 0;
        }
    }
}
