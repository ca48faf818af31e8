/*
 * Shows a scan for large files, lets the user narrow it by type, size and age, and deletes the
 * files the user checks. A filter change marks a scan as pending and starts it again; the size and
 * age choices go to the presenter, while the type choice is applied to the list that comes back.
 * When results arrive, the scanning animation stays up for at least four seconds before a short
 * finishing state and then the list. The delete button shows the total size of the checked files.
 * Deleting asks for confirmation first, and leaving the screen goes through an interstitial ad.
 */
package ora.lib.elvifen.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import mimedex.ElviFenAdapter;
import checkable.CheckableAdapter;
import contract.BigFilesPresenter;
import contract.BigFilesView;
import fileutils.FileHelper;
import format.ByteFormatter;
import helper.CommonHelper;
import logging.Logger;
import mvp.RequiresPresenter;
import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.presenter.ScanElviFenPresenter;
import ora.lib.common.ui.view.ScanAnimationView;
import popup.FilterPopupWindow;
import provider.ContextProvider;
import scan.BaseScanActivity;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(ScanElviFenPresenter.class)
public class ScanElviFenActivity extends BaseScanActivity<BigFilesPresenter> implements BigFilesView, ContextProvider {
    /**
     * Shared by this activity and its nested dialog fragments.
     */
    public static final Logger LOG = new Logger("ScanElviFenActivity");

    public ElviFenAdapter adapter;
    public TextView typeTextView;
    public TextView sizeTextView;
    public TextView timeTextView;
    /**
     * Holds the value last passed to setScanState, so repeated calls with the same value do
     * nothing.
     */
    public int scanState;
    /**
     * Main-looper handler that runs the delayed state changes from showScanResult.
     */
    public Handler handler;
    public View preparingLayout;
    public View scanLayout;
    public ScanAnimationView scanAnimationView;
    public ThinkRecyclerView recyclerView;
    public Button deleteButton;

    /**
     * Each pair maps a filter code (first) to its label string resource (second); the code is what
     * selectedType stores and what is matched when the label text is updated.
     */
    public final List<Pair<Integer, Integer>> fileTypeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_all_types),
            new Pair<>(1, R.string.image),
            new Pair<>(2, R.string.video),
            new Pair<>(3, R.string.audio),
            new Pair<>(4, R.string.document),
            new Pair<>(5, R.string.archives),
            new Pair<>(6, R.string.apk),
            new Pair<>(7, R.string.text_other_types)
    );
    /**
     * The codes here, 0 to 4, are stored in selectedSize and handed to the presenter as the size
     * threshold for the scan.
     */
    public final List<Pair<Integer, Integer>> fileSizeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_larger_than_10MB),
            new Pair<>(1, R.string.text_larger_than_50MB),
            new Pair<>(2, R.string.text_larger_than_100MB),
            new Pair<>(3, R.string.text_larger_than_500MB),
            new Pair<>(4, R.string.text_larger_than_1GB)
    );
    /**
     * The codes here, 0 to 5, are stored in selectedTime and passed to the presenter with the size
     * code; 0 means no age limit.
     */
    public final List<Pair<Integer, Integer>> fileTimeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_all_time),
            new Pair<>(1, R.string.text_longer_than_1week),
            new Pair<>(2, R.string.text_longer_than_1month),
            new Pair<>(3, R.string.text_longer_than_3month),
            new Pair<>(4, R.string.text_longer_than_6month),
            new Pair<>(5, R.string.text_longer_than_1year)
    );

    /**
     * All three start at code 0, the first option of each list, which matches the screen's
     * starting labels.
     */
    public int selectedType = 0;
    public int selectedSize = 0;
    public int selectedTime = 0;

    /**
     * True from creation and again after every filter change; it lets showScanResult run the
     * animation timing once per scan, and lets onScanRestart show the preparing view.
     */
    public boolean scanPending = true;
    /**
     * Index of the filter popup now open, or -1 when none is open; showFilterPopup uses it to
     * avoid opening the same popup twice.
     */
    public int lastPopupIndex = -1;
    /**
     * Called whenever the adapter's checked set changes, so the delete button total stays current.
     */
    public final CheckableAdapter.SelectionListener selectionListener = () -> updateDeleteButton();

    public final ElviFenAdapter.Listener itemListener = new ElviFenAdapter.Listener() {
        @Override
        public void onItemClick(FileInfo fileInfo) {
            // The tapped file is passed in the arguments bundle under the key that
            // FileInfoDialogFragment reads back when it builds its dialog.
            FileInfoDialogFragment fragment = new FileInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_file_info", fileInfo);
            fragment.setArguments(bundle);
            fragment.showSafely(ScanElviFenActivity.this, "FileInfoDialogFragment");
        }
    };

    @Override
    public final void onDeleteComplete() {
        // Removes the checked files from the adapter's lists, refreshes the list and the button,
        // then shows an interstitial with no follow-up action.
        ElviFenAdapter elviFenAdapter = this.adapter;
        ArrayList<FileInfo> displayedFiles = elviFenAdapter.displayedFiles;
        HashSet<FileInfo> selectedFiles = elviFenAdapter.selectedFiles;
        if (displayedFiles != null && !displayedFiles.isEmpty()) {
            elviFenAdapter.displayedFiles.removeAll(selectedFiles);
            selectedFiles.clear();
        }
        List<FileInfo> files = elviFenAdapter.files;
        if (files != null && !files.isEmpty()) {
            elviFenAdapter.files.removeAll(selectedFiles);
            selectedFiles.clear();
        }
        // A full refresh is needed because any number of rows may have gone.
        this.adapter.notifyDataSetChanged();
        updateDeleteButton();
        CommonHelper.showInterstitial(this, "I_ElviFen", null);
    }

    @Override
    public final String getBottomTip() {
        return null;
    }

    @Override
    public final void onScanReady() {
    }

    @Override
    public final void showScanResult(List<FileInfo> list) {
        if (scanPending) {
            LOG.debug("==> showScanComplete");
            // Elapsed time since the scan began, in milliseconds, counted on the uptime clock so
            // changes to the wall clock do not affect it.
            long elapsedRealtime = SystemClock.elapsedRealtime() - scanStartTime;
            // The scanning animation is shown for at least four seconds
            long j2 = 4000L - elapsedRealtime;
            // Example: a scan that took 1500 ms gives j2 = 2500, so state 2 is posted at 2500 ms
            // and state 3 at 2700 ms; a scan of 5000 ms switches to state 2 at once and to state 3
            // 200 ms later. Either way the list appears 200 ms after the finishing state.
            if (j2 <= 0L) {
                setScanState(2);
                handler.postDelayed(() -> setScanState(3), 200L);
            } else {
                handler.postDelayed(() -> setScanState(2), j2);
                handler.postDelayed(() -> setScanState(3), 4200L - elapsedRealtime);
            }
            scanPending = false;
        }
        ElviFenAdapter elviFenAdapter = this.adapter;
        // The full result list is kept in files, and displayedFiles starts as a separate copy of
        // it so that filtering can narrow the shown rows without losing the rest.
        elviFenAdapter.files = list;
        elviFenAdapter.displayedFiles = new ArrayList<>(elviFenAdapter.files);
        ElviFenAdapter elviFenAdapter2 = this.adapter;
        // The chosen type filter is applied to the new results, so it stays in effect across scans.
        elviFenAdapter2.filterByCategory(selectedType);
        this.adapter.notifyDataSetChanged();
        // Recomputed because the displayed rows may have changed while files were checked.
        updateDeleteButton();
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_big_files;
    }

    @Override
    public final void startScan() {
        // The scan takes the size and time filters; the type filter is applied to its results.
        ((BigFilesPresenter) presenterDelegate.getPresenter()).startLoading(selectedSize, selectedTime);
    }

    @Override
    public final void onLoadStart() {
    }

    /**
     * popupIndex identifies which filter opened the popup (1 type, 2 size, 3 time). A second tap
     * on the same filter while its popup is open is ignored. The selected value is found in the
     * options by code so that row is highlighted, and the chosen code is passed back to callback.
     */
    public final void showFilterPopup(int titleResId, int popupIndex, List<Pair<Integer, Integer>> list, int selectedValue, View arrowView, LinearLayout anchorLayout, Consumer<Integer> callback) {
        if (this.lastPopupIndex == popupIndex) {
            return;
        }
        this.lastPopupIndex = popupIndex;
        // Popup rows are rebuilt on each open: each option's string resource is resolved to text
        // through the popup's own context.
        FilterPopupWindow<Integer> popup = new FilterPopupWindow<>(this);
        ArrayList<Pair<Integer, String>> items = popup.items;
        items.clear();
        for (Pair<Integer, Integer> option : list) {
            items.add(new Pair<>(option.first, popup.recyclerView.getContext().getString(option.second.intValue())));
        }
        popup.recyclerView.getAdapter().notifyDataSetChanged();
        // Boxed to Integer so Objects.equals compares it with the Integer codes in the items.
        Integer selected = selectedValue;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(selected, items.get(i).first)) {
                popup.selectedIndex = i;
                popup.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
        }
        popup.onItemSelectedListener = callback::accept;
        // A title appears only for a positive resource id; all three callers pass 0, so no title
        // is shown.
        if (titleResId > 0) {
            String string = getString(titleResId);
            popup.titleTextView.setText(string);
            popup.titleView.setVisibility(View.VISIBLE);
        }
        // The arrow turns 180 degrees while the popup is open and turns back when it closes.
        arrowView.animate().rotation(180.0f).setDuration(300L).start();
        popup.setOnDismissListener(() -> {
            // The index is cleared only if it still belongs to this popup, so a dismiss that
            // arrives late cannot reset a different popup's index.
            if (lastPopupIndex == popupIndex) {
                lastPopupIndex = -1;
            }
            arrowView.animate().rotation(0.0f).setDuration(300L).start();
        });
        popup.showAsDropDown(anchorLayout);
    }

    /**
     * Adds up the sizes of the checked files and puts the formatted total on the button. A total
     * of 0, from an empty selection or from files that all report size 0, disables the button and
     * shows the plain delete label.
     */
    public final void updateDeleteButton() {
        ElviFenAdapter elviFenAdapter = this.adapter;
        long j2 = 0;
        // The selection is not counted until a result list has been given to the adapter.
        if (elviFenAdapter.displayedFiles != null) {
            Iterator<FileInfo> it = elviFenAdapter.selectedFiles.iterator();
            while (it.hasNext()) {
                j2 += it.next().size;
            }
        }
        boolean hasSelection = j2 > 0;
        this.deleteButton.setEnabled(hasSelection);
        if (hasSelection) {
            this.deleteButton.setText(getString(R.string.text_btn_delete_size, ByteFormatter.formatBytes(j2)));
        } else {
            this.deleteButton.setText(getString(R.string.delete));
        }
    }

    @Override
    public final void onScanRestart() {
        // The preparing view is shown only for a scan still waiting on its result, and not while
        // the activity is closing.
        if (isFinishing() || !scanPending) {
            return;
        }
        setScanState(1);
    }

    // 1: preparing, 2: scan finishing, any other value: result list shown
    public final void setScanState(int i2) {
        // Skipping a repeat keeps the animation from starting again and keeps views from being
        // shown again.
        if (scanState == i2) {
            return;
        }
        scanState = i2;
        if (i2 == 1) {
            preparingLayout.setVisibility(View.VISIBLE);
            scanLayout.setVisibility(View.GONE);
            ScanAnimationView scanAnimationView = this.scanAnimationView;
            // Posted to the view's queue so the animation starts only after the view has been laid
            // out.
            scanAnimationView.post(scanAnimationView::startAnimation);
        } else if (i2 == 2) {
            scanAnimationView.stopAnimation();
            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);
            // State 2 keeps the list and button laid out but hidden, so the scan area shows while
            // the finishing delay runs.
            deleteButton.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void finish() {
        // Leaving always goes through the interstitial; finishDirectly runs whether no ad is shown
        // or an ad is closed, so the screen closes in both cases.
        CommonHelper.showInterstitial(this, "I_ElviFen", new CommonHelper.Callback() {
            @Override
            public final void onAdNotShown() {
                ScanElviFenActivity.this.finishDirectly();
            }

            @Override
            public final void onAdClosed(Activity activity) {
                ScanElviFenActivity.this.finishDirectly();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scan_big_files);
        ArrayList<TitleBar.ButtonItem> buttons = new ArrayList<>();
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_big_files);
        // The back button goes through the overridden finish, so it also passes through the
        // interstitial.
        configure.showBackButton(v -> finish());
        configure.setRightButtons(buttons);
        configure.apply();
        preparingLayout = findViewById(R.id.rl_preparing);
        scanLayout = findViewById(R.id.v_scan);
        scanAnimationView = (ScanAnimationView) findViewById(R.id.preparing_scan_view);
        this.recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_files);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        LinearLayout sizeLayout = (LinearLayout) findViewById(R.id.ll_size);
        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        this.typeTextView = (TextView) findViewById(R.id.tv_type);
        this.sizeTextView = (TextView) findViewById(R.id.tv_size);
        this.timeTextView = (TextView) findViewById(R.id.tv_time);
        final View typeArrow = findViewById(R.id.iv_type_arrow);
        final View sizeArrow = findViewById(R.id.iv_size_arrow);
        final View timeArrow = findViewById(R.id.iv_time_arrow);
        // Each filter row opens its own popup; on a new choice it stores the code, shows the
        // matching label, marks a scan as pending and starts a new scan. Choosing the value
        // already selected changes nothing.
        typeLayout.setOnClickListener(view -> showFilterPopup(0, 1, this.fileTypeOptions, this.selectedType, typeArrow, typeLayout, value -> {
            // value is an Integer and selectedType an int, so the comparison unboxes and compares
            // the numbers.
            if (value != this.selectedType) {
                this.selectedType = value;
                for (Pair<Integer, Integer> option : this.fileTypeOptions) {
                    if (option.first.equals(value)) {
                        this.typeTextView.setText(option.second);
                    }
                }
                this.scanPending = true;
                beginScan();
            }
        }));
        sizeLayout.setOnClickListener(view -> showFilterPopup(0, 2, this.fileSizeOptions, this.selectedSize, sizeArrow, sizeLayout, value -> {
            if (value != this.selectedSize) {
                this.selectedSize = value;
                for (Pair<Integer, Integer> option : this.fileSizeOptions) {
                    if (option.first.equals(value)) {
                        this.sizeTextView.setText(option.second);
                    }
                }
                this.scanPending = true;
                beginScan();
            }
        }));
        timeLayout.setOnClickListener(view -> showFilterPopup(0, 3, this.fileTimeOptions, this.selectedTime, timeArrow, timeLayout, value -> {
            if (value != this.selectedTime) {
                this.selectedTime = value;
                for (Pair<Integer, Integer> option : this.fileTimeOptions) {
                    if (option.first.equals(value)) {
                        this.timeTextView.setText(option.second);
                    }
                }
                this.scanPending = true;
                beginScan();
            }
        }));
        CommonHelper.setupRecyclerView(this.recyclerView, true);
        this.deleteButton = (Button) findViewById(R.id.btn_delete);
        // Disabled until updateDeleteButton sees a checked total above zero.
        this.deleteButton.setEnabled(false);
        this.deleteButton.setOnClickListener(view -> {
            // The confirm dialog is only offered while something is checked.
            if (!this.adapter.selectedFiles.isEmpty()) {
                new ConfirmDeleteDialogFragment().showSafely(this, "ConfirmDeleteDialogFragment");
            }
        });
        ElviFenAdapter elviFenAdapter = new ElviFenAdapter(this);
        this.adapter = elviFenAdapter;
        // Selection mode is switched on here, before this activity's listeners are assigned below,
        // so only a listener the adapter already holds is told of the change.
        if (!elviFenAdapter.selectionEnabled) {
            elviFenAdapter.selectionEnabled = true;
            CheckableAdapter.SelectionListener listener = elviFenAdapter.selectionListener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
        ElviFenAdapter elviFenAdapter2 = this.adapter;
        elviFenAdapter2.itemListener = this.itemListener;
        elviFenAdapter2.selectionListener = this.selectionListener;
        this.recyclerView.setAdapter(elviFenAdapter2);
        // The empty view is tied to the adapter so it shows when the list has no rows.
        this.recyclerView.setEmptyView(findViewById(R.id.tv_empty_view), this.adapter);
        // Created before beginScan, since the result callback posts its delayed state changes to
        // it.
        this.handler = new Handler(Looper.getMainLooper());
        beginScan();
        // Records in the private "big_files" preferences that this screen has been opened, and the
        // wall-clock time of this visit in milliseconds.
        SharedPreferences sharedPreferences = getSharedPreferences("big_files", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("has_entered_big_files", true);
            edit.apply();
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences2 = getSharedPreferences("big_files", 0);
        SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (edit2 != null) {
            edit2.putLong("last_entered_big_files_time", currentTimeMillis);
            edit2.apply();
        }
    }

    /**
     * Asks before deleting; the delete button text is red and the cancel text gray.
     */
    public static final class ConfirmDeleteDialogFragment extends ThinkDialogFragment.HostedDialogFragment<ScanElviFenActivity> {
        public static final int REQUEST_CODE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.message = Html.fromHtml(getString(R.string.text_confirm_delete_files));
            builder.setPositiveButton(R.string.delete, (dialogInterface, i2) -> {
                ScanElviFenActivity activity = (ScanElviFenActivity) getActivity();
                if (activity != null) {
                    // The presenter gets a copy of the checked set, so later changes to the
                    // adapter's set do not alter what is being deleted.
                    activity.presenterDelegate.getPresenter().deleteFiles(new HashSet<>(activity.adapter.selectedFiles));
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            if (context == null) {
                return;
            }
            ((AlertDialog) getDialog()).getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
            ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }

    /**
     * Shows a file's name, modified time, size and path, with a button that opens the file in an
     * outside app.
     */
    public static final class FileInfoDialogFragment extends ThinkDialogFragment.HostedDialogFragment<ScanElviFenActivity> {
        public FileInfo fileInfo;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Read back from the arguments each time the dialog is built, so the file is
                // restored after the fragment is recreated.
                this.fileInfo = (FileInfo) arguments.getParcelable("key_file_info");
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = this.fileInfo.getName();
            builder.message = getString(R.string.text_big_file_info_with_path, FileHelper.formatTime(getActivity(), this.fileInfo.modifiedTime), ByteFormatter.formatBytes(this.fileInfo.size), this.fileInfo.path);
            builder.setPositiveButton(R.string.view, (dialogInterface, i2) -> {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                String path = this.fileInfo.path;
                // The extension is taken from the path, and the MIME type is looked up from it; an
                // unknown extension gives a null type, leaving the choice of viewer to the system.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                // startActivity is called with no check for a matching viewer; a file type with
                // no handler, or a file URI the platform refuses, is caught so the dialog just closes.
                try {
                    activity.startActivity(intent);
                } catch (RuntimeException e) {
                    LOG.debug("Cannot open file viewer: " + e.getMessage());
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            if (context == null) {
                return;
            }
            ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }
}
