/*
 * Screen that scans for duplicate files and lets the user pick which copies to delete, with the
 * presenter named by the annotation doing the work. onCreate builds the title bar, delete button
 * and list, then requests storage permission; granting it tells the presenter to continue.
 * hideProgress, showProgress, showCategory and showJunkItems are the view methods through which
 * results reach the screen. The adapter's selection listener keeps the delete button's enabled
 * state and label in step with the selection, and nested dialogs handle picking a selection rule,
 * showing a file's path and confirming deletion.
 */
package ora.lib.duplicatefiles.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.impl.l8_2;
import com.applovin.impl.q8_2;
import com.facebook.login.f_2;
import com.ironsource.tw_2;
import com.welvelix.common.ui.dialog.ThDialog.ThDialogBuilder;
import com.welvelix.common.ui.dialog.fragment.ThDialogFragmentCompat;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.duplicatefiles.ui.DuplicateFilesAdapter;
import app.utils.InterstitialUtil;
import analytics.AnalyticsTracker;
import base.activity.BaseStoragePermissionActivity;
import app.listeners.ActionClickListener;
import compat.CompatUtils;
import app.view2.WhitelistView;
import contract.X5NativeWebView;
import common.ActivityBase;
import app.ui.util.DisplayHelper;
import filegroup.ScanResult2;
import scananimation.ScanAnimationStarter;
import filegroup.SizedFileGroup;
import app.list.DuplicateItemClickListener;
import app.list.ToTopScrollListener;
import app.analytics.Logger2;
import mvp.RequiresPresenter;
import ora.lib.elvifen.model.FileInfo;
import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import phone.clean.master.battery.antivirus.ora.R;
import app.foreground.DimensionUtils;
import app.foreground.StringUtils;

/**
 * presenterDelegate supplies an instance of this presenter class, which onPermissionGranted casts
 * to WhitelistView.
 */
@RequiresPresenter(DuplicateFilesMainPresenter.class)
public class DuplicateFilesMainActivity extends BaseStoragePermissionActivity<WhitelistView> implements X5NativeWebView, ActivityBase {
    public static final Logger2 log = new Logger2("DuplicateFilesMainActivity");

    public TitleBar titleBar;
    public View preparingView;
    public ScanAnimationView scanAnimationView;
    public TextView preparingDescView;
    public Button deleteButton;

    public DuplicateFilesAdapter adapter;
    public TitleBar.Item titleBarItem;
    /**
     * hideProgress posts this with an 8000 ms delay and showCategory removes it, so it only runs
     * if results have not arrived by then. When it runs, it makes the description text visible.
     */
    public final Runnable hideDescRunnable = new Runnable() {
        @Override
        public void run() {
            preparingDescView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public final int getPermissionRequestCode() {
        return R.string.title_duplicate_files_cleaner;
    }

    @Override
    public final void onPermissionGranted() {
        ((WhitelistView) presenterDelegate.getPresenter()).onWhitelistLoaded();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_files);

        // Marks that this screen has been opened. The editor is only used when preferences were
        // returned, and apply() writes asynchronously without blocking onCreate.
        final SharedPreferences preferences = getSharedPreferences("duplicate_files", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("has_entered_duplicate_files_cleaner", true);
            editor.apply();
        }

        titleBar = findViewById(R.id.title_bar);

        // The single selection item starts hidden and is kept in titleBarItem, so that
        // showCategory and onExpand can reveal it later and refresh the bar.
        List<TitleBar.Item> titleItems = new ArrayList<>();
        TitleBar.Item selectionTitle = new TitleBar.Item(
                new TitleBar.IconView(R.drawable.ic_vector_filter),
                new TitleBar.TitleView(R.string.selection),
                new tw_2(this, 26));
        selectionTitle.visible = false; // 延迟开启
        titleItems.add(selectionTitle);
        titleBarItem = selectionTitle;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_duplicate_files_cleaner);
        configure.setItems(titleItems);
        configure.setStyle(1);
        configure.setActionListener(new ActionClickListener(this, 26));
        configure.apply();

        preparingView = findViewById(R.id.v_preparing);
        scanAnimationView = preparingView.findViewById(R.id.preparing_scan_view);
        preparingDescView = preparingView.findViewById(R.id.tv_preparing_desc);

        deleteButton = findViewById(R.id.btn_delete);
        // The label and enabled state of this button are set later by showJunkItems and by the
        // adapter's selection listener.
        deleteButton.setOnClickListener(new q8_2(this, 27));

        View titleBarDivider = findViewById(R.id.v_title_bar_divider);
        // The divider starts hidden and is handed to the scroll listener registered below.
        titleBarDivider.setVisibility(View.GONE);

        final ThinkRecyclerView oraRecyclerView = findViewById(R.id.rv_files);
        oraRecyclerView.setHasFixedSize(true);
        oraRecyclerView.setLayoutManager(new LinearLayoutManager(DuplicateFilesMainActivity.this));
        adapter = new DuplicateFilesAdapter();
        adapter.setSelectionListener(adapterListener);
        oraRecyclerView.setAdapter(adapter);
        oraRecyclerView.attachEmptyView(findViewById(R.id.v_empty_view), adapter);

        oraRecyclerView.addOnScrollListener(new ToTopScrollListener(titleBarDivider));

        DisplayHelper.attachFastScroller(oraRecyclerView, false, null);

        // Scanning starts from the permission flow; onPermissionGranted is the callback that asks the
        // presenter to continue.
        requestStoragePermission();
    }

    @Override
    public final void showCategory(final ScanResult2 scanResult) {
        titleBarItem.visible = true; // 开启
        titleBar.refreshView();
        scanAnimationView.cancelAnimations();
        preparingView.setVisibility(View.GONE);
        preparingDescView.removeCallbacks(hideDescRunnable);
        adapter.setGroups(scanResult.items);
        adapter.notifyDataSetChanged();
        adapter.recalculateSelection();
        adapter.selectAll();
        if (scanResult.items != null && !scanResult.items.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_keep_newest), Toast.LENGTH_LONG).show();
        }
        deleteButton.setVisibility(View.VISIBLE);
        View deleteButtonDivider = findViewById(R.id.v_delete_button_divider);
        deleteButtonDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showProgress(int foundFiles, long totalSize) {
        String realText = "Found " + foundFiles + " files, total size : " + StringUtils.formatSize(1, totalSize);
        log.d(realText);
    }

    @Override
    public final void hideProgress() {
        preparingView.setVisibility(View.VISIBLE);
        scanAnimationView.post(new ScanAnimationStarter(scanAnimationView));
        preparingDescView.postDelayed(hideDescRunnable, 8000L);
    }

    @Override
    public final void showJunkItems(List<SizedFileGroup> junkItems) {
        adapter.setGroups(junkItems);
        adapter.notifyDataSetChanged();
        adapter.recalculateSelection();

        long totalSize = adapter.selectedSize;
        if (totalSize <= 0) {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, StringUtils.formatSize(1, totalSize)));
        }
        InterstitialUtil.showInterstitialIfReady(this, "I_TR_DuplicateFiles", null);
        AnalyticsTracker.getInstance().logEvent("clean_duplicate_files", null);
    }

    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_DuplicateFilesCleaner", new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onShown() {
                finishActivity();
            }

            @Override
            public void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final void onPermissionDenied() {

    }

    /**
     * Unlike showJunkItems, which tests the selected size, this tests the selected count. Zero
     * selected disables the button with the plain label; otherwise the label carries selectedSize
     * formatted by formatSize.
     */
    public final DuplicateFilesAdapter.SelectionListener adapterListener = new DuplicateFilesAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(long selectedCount, long totalCount, long selectedSize) {
            if (selectedCount <= 0) {
                deleteButton.setEnabled(false);
                deleteButton.setText(getString(R.string.delete));
            } else {
                deleteButton.setEnabled(true);
                deleteButton.setText(getString(R.string.text_btn_delete_size, StringUtils.formatSize(1, selectedSize)));
            }
        }

        @Override
        public void onItemClicked(final FileInfo fileInfo) {
            FileDetailDialog dialog = new FileDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_file_info", fileInfo);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "FileDetailDialog");
        }

        @Override
        public void onCheckItem(FileInfo fileInfo) {
        }

        @Override
        public void onExpand() {
            titleBarItem.visible = true;
            titleBar.refreshView();
        }
    };

    /**
     * Offers three selection rules. items and toasts are parallel arrays, so position i in one
     * matches position i in the other, and both must keep the same length and order.
     */
    public static class SelectionDialog extends ThDialogFragmentCompat<DuplicateFilesMainActivity> {
        public static final int requestCode = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Integer[] items = new Integer[]{R.string.desc_keep_newest, R.string.desc_keep_oldest, R.string.deselect_all};
            int[] toasts = new int[]{R.string.toast_keep_newest, R.string.toast_keep_oldest, R.string.toast_deselect_all};
            SelectionItemAdapter selectionItemAdapter = new SelectionItemAdapter(getContext(), items);
            String dialogTitle = getString(R.string.selection);
            ListView listView = new ListView(getContext());
            listView.setDividerHeight(0);
            listView.setAdapter(selectionItemAdapter);
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, 0, DimensionUtils.dpToPx(10.0F));
            listView.setLayoutParams(margin);
            // The click listener receives this dialog and the toast array together with the
            // clicked position.
            listView.setOnItemClickListener(new DuplicateItemClickListener(this, toasts));
            ThDialogBuilder builder = new ThDialogBuilder(getContext());
            builder.title = dialogTitle;
            builder.contentView = listView;
            return builder.create();
        }

        public final class SelectionItemAdapter extends ArrayAdapter<Integer> {

            public SelectionItemAdapter(Context context, Integer[] items) {
                // The layout resource is -1 because getView below inflates its own rows, so the
                // base class never uses that resource.
                super(context, -1, items);
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                ItemViewHolder itemViewHolder;

                if (convertView != null) {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.list_item_file_type_dialog, parent, false);
                    itemViewHolder = new ItemViewHolder();
                    itemViewHolder.nameTextView = convertView.findViewById(R.id.tv_title);
                    convertView.setTag(itemViewHolder);
                }

                final Integer item = getItem(position);

                itemViewHolder.nameTextView.setText(getString(item));
                return convertView;
            }

            public final class ItemViewHolder {
                public TextView nameTextView;
            }
        }

    }

    /**
     * Shows a file's display name as the title and its path in the message, with a view action and
     * a cancel button. The file comes from the arguments bundle, which the fragment framework
     * keeps when it recreates the fragment.
     */
    public static final class FileDetailDialog extends ThDialogFragmentCompat<DuplicateFilesMainActivity> {
        public FileInfo fileInfo;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                fileInfo = bundle.getParcelable("key_file_info");
            }
            ThDialogBuilder builder = new ThDialogBuilder(getActivity());
            builder.title = fileInfo.getDisplayName();
            builder.message = getString(R.string.desc_path, fileInfo.path);

            builder.setPositiveButton(R.string.view, new l8_2(this, 5), true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(CompatUtils.getColor(context, R.color.th_text_gray));
            }
        }
    }

    /**
     * Confirms a deletion. The message string is parsed as HTML so its markup renders, and the
     * title is tinted with the main_red color.
     */
    public static final class DeleteConfirmDialog extends ThDialogFragmentCompat<DuplicateFilesMainActivity> {
        public static final int requestCode = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThDialogBuilder builder = new ThDialogBuilder(getActivity());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            builder.message = Html.fromHtml(getString(R.string.text_confirm_delete_files));
            builder.setPositiveButton(R.string.delete, new f_2(this, 5), true);
            builder.setNegativeButton(R.string.cancel, null);

            int color = CompatUtils.getColor(getActivity(), R.color.main_red);
            builder.hasTitleColor = true;
            builder.titleColor = color;
            return builder.create();
        }

    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getDescription() {
        return null;
    }
}
