/*
 * Runs the similar-photo screen, from scanning through selection to cleaning. onCreate builds the
 * summary, grid and bottom bar, and asks for storage permission on first creation. A granted
 * permission starts the scan through the presenter. The MainView callbacks then move the screen
 * through three states: preparing (animation), scanning (percent summary) and results (grouped
 * grid, keep-best switch, clean button). Cleaning shows a tagged progress dialog that
 * updateCleanProgress and onCleanCompleted find again. The full-screen photo viewer reads and
 * changes the selection of scanResult through photoGridCallbacks.
 */
package ora.lib.alvavel.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import alvavel.AlvaVelMainView;
import alvavel.ui.adapter.AlvaVelAdapter;
import app.utils.InterstitialUtil;
import animation.StartScanAnimationRunnable;
import base.activity.BaseStoragePermissionActivity;
import app.mireria.callback.ActivityClickHandler;
import app.ui.click.ActionClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import confirm.ConfirmClickListener;
import contract.MainPresenter;
import contract.MainView;
import common.ActivityBase;
import app.ui.util.DisplayHelper;
import alvavel.AlvaVelCallbacks;
import alvavel.AlvaVelCheckedListener;
import alvavel.AlvaVelSpanSizeLookup;
import mvp.RequiresPresenter;
import model.PhotoCluster;
import model.ScannedPhoto;
import app.interstitial.PhotoViewFragment;
import app.support.InstallTimeStore;
import androidx.core.util.Pair;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(AlvaVelMainPresenter.class)
public class AlvaVelMainActivity extends BaseStoragePermissionActivity<MainPresenter> implements MainView, AlvaVelMainView, PhotoViewFragment.AdapterProvider, ActivityBase {
    public static final int DEFAULT_VALUE = 0;

    public SwitchCompat keepBestSwitch;
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView statusText;
    public ScanAnimationView scanAnimationView;
    public ProgressBar loadingProgressBar;

    /**
     * Grid adapter for the photo groups; isNormalMode is set true by showPreparing and false
     * whenever scan or clean results are shown.
     */
    public AlvaVelAdapter photoAdapter;
    /** The same adapter, under the name the click handlers use. */
    public AlvaVelAdapter adapter;

    public ViewGroup keepBestLayout;

    public Button cleanButton;
    public View emptyView;
    public View bottomBar;

    /**
     * Kept so onConfigurationChanged can recompute the column count without rebuilding the grid.
     */
    public GridLayoutManager layoutManager;

    public TextView preparingDescText;
    public View preparingView;

    /**
     * SystemClock.elapsedRealtime() taken in showPreparing; only the developer-mode toast in
     * onScanCompleted reads it.
     */
    public long scanStartTime;
    /**
     * The single cluster that photoGridCallbacks exposes to the photo viewer; getPhotoCount
     * answers 0 while it is null, but the other provider methods read it directly.
     */
    public PhotoCluster scanResult;

    /**
     * Posted with an 8 s delay in showPreparing and removed in onScanStopped and onScanCompleted,
     * so the description only appears if preparing lasts that long; 0 is View.VISIBLE.
     */
    public final Runnable showDescRunnable = new Runnable() {
        @Override
        public final void run() {
            preparingDescText.setVisibility(0);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_main);
        // Starts with the plain title bar (no recycle-bin button); onScanStopped rebuilds it with
        // the button.
        setupTitleBar(false);

        sizeText = (TextView) findViewById(R.id.tv_size);
        sizeUnitText = (TextView) findViewById(R.id.tv_size_unit);
        statusText = (TextView) findViewById(R.id.tv_status);
        // Shift the unit text so its top lines up with the size text
        Paint.FontMetrics textPaint1 = sizeText.getPaint().getFontMetrics();
        Paint.FontMetrics textPaint2 = sizeUnitText.getPaint().getFontMetrics();
        // Each difference is the gap between a font's top and its ascent, so the unit moves by the
        // gap difference; e.g. size gap 10 px and unit gap 4 px shift the unit 6 px down.
        sizeUnitText.setTranslationY(Math.abs(textPaint1.top - textPaint1.ascent) - Math.abs(textPaint2.top - textPaint2.ascent));


        keepBestLayout = (ViewGroup) findViewById(R.id.fl_keep_best);
        keepBestSwitch = (SwitchCompat) findViewById(R.id.switch_keep_best);

        preparingView = findViewById(R.id.v_preparing);
        scanAnimationView = (ScanAnimationView) preparingView.findViewById(R.id.preparing_scan_view);
        preparingDescText = (TextView) preparingView.findViewById(R.id.tv_preparing_desc);


        ThinkRecyclerView photosRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_photos);
        photosRecyclerView.setHasFixedSize(true);
        // With no item animator, selection changes redraw cells at once instead of cross-fading.
        photosRecyclerView.setItemAnimator(null);

        // One column per 140 dp of screen width, floored, never fewer than 3: 411 dp gives 2 and
        // so 3 columns, 800 dp gives 5.
        int column = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, column);
        gridLayoutManager.setSpanSizeLookup(new AlvaVelSpanSizeLookup(this));

        layoutManager = gridLayoutManager;
        photosRecyclerView.setLayoutManager(gridLayoutManager);

        photoAdapter = new AlvaVelAdapter();
        adapter = photoAdapter;
        // clearCallback is a field initializer, so it already exists when onCreate runs.
        photoAdapter.listener = clearCallback;
        photosRecyclerView.setAdapter(photoAdapter);

        emptyView = findViewById(R.id.v_empty_view);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_clean_other_junk);
        textView.setOnClickListener(new ActionClickListener(this, 17));

        loadingProgressBar = (ProgressBar) findViewById(R.id.cpb_loading);
        loadingProgressBar.setIndeterminate(true);

        bottomBar = findViewById(R.id.v_bottom_bar);
        keepBestSwitch.setOnCheckedChangeListener(new AlvaVelCheckedListener(this));

        cleanButton = (Button) bottomBar.findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ActivityClickHandler(this, 19));

        // On recreation savedInstanceState is non-null and no second permission request is made.
        if (savedInstanceState == null)
            requestStoragePermission();

        // Despite its name this is the current wall-clock time in milliseconds, stored as the time
        // the screen was last entered.
        long durationToJoinCampaign = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("similar_photo", 0);
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            if (edit != null) {
                edit.putLong("last_entered_similar_photos_time", durationToJoinCampaign);
                edit.apply();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final GridLayoutManager gridLayoutManager = layoutManager;
        if (gridLayoutManager != null) {
            // Same formula as onCreate, so rotating or resizing changes the column count;
            // layoutManager is null only before onCreate has run.
            int column = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
            gridLayoutManager.setSpanCount(column);
        }
    }

    @Override
    public final void startScan() {
        ((MainPresenter) presenterDelegate.getPresenter()).scanPhotos();
    }

    /** Photos are loaded and grouping starts: the preparing view gives way to the progress. */
    @Override
    public final void onScanComplete() {
        onScanStopped();
    }

    @Override
    public final int getPermissionRequestCode() {
        // The permission request code reuses the title string resource id, the same value
        // getTitleResId returns.
        return getTitleResId();
    }

    /** With storage access the scan starts. */
    @Override
    public final void onPermissionGranted() {
        startScan();
    }

    /** Without storage access there is nothing to scan. */
    @Override
    public final void onPermissionDenied() {
        finish();
    }

    @Override
    public final void onScanPaused() {
    }

    @Override
    public final void onScanStopped() {
        // Cancelling the pending description runnable keeps it from making the text visible after
        // the preparing view is gone; 8 is View.GONE.
        scanAnimationView.cancelAnimations();
        preparingDescText.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(8);
        // Rebuilds the title bar with the recycle-bin button and the other back handler.
        setupTitleBar(true);
    }

    @Override
    public final void onScanCompleted(long cleanSize, List objects2) {
        scanAnimationView.cancelAnimations();
        preparingDescText.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(8);
        // Hides the spinner in both outcomes before choosing the empty or the result layout.
        loadingProgressBar.setVisibility(8);

        // No groups found: the summary still shows cleanSize as a size, and only the empty view
        // appears, with no bottom bar or keep-best switch.
        if (objects2.isEmpty()) {
            updateSummary(0, false, cleanSize);
            photoAdapter.isNormalMode = false;
            photoAdapter.notifyDataSetChanged();
            emptyView.setVisibility(0);
        } else {
            photoAdapter.updateGroups(objects2);
            photoAdapter.isNormalMode = false;
            updateSummary(0, false, cleanSize);
            // The default selection marks every photo except each group's best, before the grid is
            // redrawn and the switch is shown checked.
            photoAdapter.selectAllExceptBest();
            photoAdapter.notifyDataSetChanged();
            bottomBar.setVisibility(0);
            keepBestLayout.setVisibility(0);
            keepBestSwitch.setChecked(true);
        }
        // Seconds since showPreparing, truncated by integer division: 12,345 ms shows as 12s. A
        // duration of 1 is Toast.LENGTH_LONG.
        if (InstallTimeStore.isDeveloperModeEnabled(this))
            Toast.makeText(this, "Find Complete, " + (SystemClock.elapsedRealtime() - scanStartTime) / 1000L + "s", 1).show();
    }

    @Override
    public final void updateScanProgress(int i, int j) {
        // Integer percent, truncated: i = 200 and j = 50 give 50 * 100 / 200 = 25, shown as "25"
        // with a "%" unit.
        long progress = ((j * 100) / i);
        updateSummary((int) progress, true, 0L);
    }


    @Override
    public final void showPreparing() {
        // Posting the animation start lets it run after the view has been laid out.
        preparingView.setVisibility(0);
        ScanAnimationView scanAnimationView = this.scanAnimationView;
        scanAnimationView.post(new StartScanAnimationRunnable(scanAnimationView));
        preparingDescText.postDelayed(showDescRunnable, 8000L);

        // Result controls stay hidden until onScanCompleted or onCleanCompleted brings them back.
        bottomBar.setVisibility(8);
        keepBestLayout.setVisibility(8);

        scanStartTime = SystemClock.elapsedRealtime();
        photoAdapter.isNormalMode = true;
    }

    @Override
    public final void onGroupsLoaded(List<PhotoCluster> arrayList) {
        // Groups loaded here replace the adapter's groups; the spinner is no longer needed.
        loadingProgressBar.setVisibility(8);
        photoAdapter.updateGroups(arrayList);
    }

    @Override
    public final void refreshAdapter() {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCleanStopped() {
    }

    @Override
    public final void showCleanProgressDialog(int maxProgress, String taskId) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter param = new ProgressDialogFragment.Parameter();
        param.message = context.getString(R.string.deleting);
        param.maxValue = maxProgress;
        // A positive maximum makes the dialog determinate; 0 or less leaves indeterminate at the
        // Parameter default.
        if (param.maxValue > 0)
            param.indeterminate = false;
        param.taskId = taskId;

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle parameterBundle = new Bundle();
        parameterBundle.putParcelable("parameter", param);
        progressDialogFragment.setArguments(parameterBundle);
        progressDialogFragment.callback = null;
        // The tag is the key that updateCleanProgress and onCleanCompleted use to find this dialog
        // again.
        progressDialogFragment.showSafely(this, "clean_photos_progress_dialog");
    }

    @Override
    public final void updateCleanProgress(int progress) {
        // If the dialog is not, or no longer, attached, the progress value is dropped.
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clean_photos_progress_dialog");
        if (dialogFragment != null) {
            dialogFragment.setProgress(progress);
        }
    }

    @Override
    public final void onCleanCompleted(ArrayList arrayList, long cleanedSize, int cleanedCount) {
        // The list holds the groups that remain after cleaning; cleanedSize and cleanedCount
        // describe what was removed.
        dismissDialogFragment("clean_photos_progress_dialog");
        if (arrayList.isEmpty()) {
            // Nothing left: the adapter's groups are cleared and the result controls are hidden in
            // favour of the empty view.
            photoAdapter.updateGroups(null);
            photoAdapter.isNormalMode = false;
            updateSummary(0, false, cleanedSize);
            photoAdapter.notifyDataSetChanged();
            emptyView.setVisibility(0);
            bottomBar.setVisibility(8);
            keepBestLayout.setVisibility(8);
        } else {
            photoAdapter.updateGroups(arrayList);
            photoAdapter.isNormalMode = false;
            updateSummary(0, false, cleanedSize);
            photoAdapter.notifyDataSetChanged();
            bottomBar.setVisibility(0);
            keepBestLayout.setVisibility(0);
        }

        String msg = getString(R.string.desc_clean_similar_photos_success, cleanedCount);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return photoGridCallbacks;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void finish() {
        // Shows the interstitial first; the activity is finished afterwards either way
        InterstitialUtil.showInterstitialIfReady(this, "I_TR_SimilarPhotos", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                AlvaVelMainActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                AlvaVelMainActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final String getAnalyticsName() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    /**
     * Expects "count" and "size" in its arguments. The positive button receives the same arguments
     * bundle, so the clean step sees what the dialog showed.
     */
    public static class ConfirmCleanPhotosDialogFragment extends ThDialog.ActivityDialogFragment<AlvaVelMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            BaseBundle arguments = getArguments();
            int selectedPhotoCount = arguments.getInt("count");
            long selectedSizes = arguments.getLong("size");
            View inflate = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, null);
            TextView selectedTxtV = (TextView) inflate.findViewById(R.id.tv_selected_count_desc);
            TextView sizeTxtV = (TextView) inflate.findViewById(R.id.tv_total_size_desc);

            selectedTxtV.setText(getString(R.string.desc_selected_photos_count, selectedPhotoCount));
            sizeTxtV.setText(getString(R.string.desc_total_size_of_photos, StringUtils.formatSize(1, selectedSizes)));
            ThDialog.ThDialogBuilder dialog = new ThDialog.ThDialogBuilder(getContext());
            dialog.setTitle(R.string.dialog_title_confirm_to_clean);
            dialog.customView = inflate;
            dialog.setPositiveButton(R.string.clean, new ConfirmClickListener(1, this, arguments), true);
            dialog.setNegativeButton(R.string.cancel, null);
            return dialog.create();
        }
    }

    /**
     * locked true: the title bar gets the recycle-bin button and a ClickDispatcher back handler.
     * locked false: title only and a SwitchClickListener back handler. The button list is built in
     * both cases but attached only when locked.
     */
    public final void setupTitleBar(boolean locked) {
        TitleBar titleBar;
        {
            ArrayList<TitleBar.ButtonItem> arrayList = new ArrayList<TitleBar.ButtonItem>();
            TitleBar.Icon icon = new TitleBar.Icon(R.drawable.ic_vector_recycle_bin);
            TitleBar.Label label = new TitleBar.Label(R.string.recycle_bin);
            arrayList.add(new TitleBar.ButtonItem(icon, label, new AlvaVelCallbacks(this, 0)));
            titleBar = (TitleBar) findViewById(R.id.title_bar);
            if (locked) {
                TitleBar.Configure configure1 = titleBar.getConfigure();
                configure1.setTitle(R.string.title_similar_photos);
                titleBar.rightButtons = arrayList;
                ClickDispatcher backListener = new ClickDispatcher(this, 20);
                configure1.setBackListener(backListener);
                configure1.apply();
            } else {
                TitleBar.Configure configure2 = titleBar.getConfigure();
                configure2.setTitle(R.string.title_similar_photos);
                SwitchClickListener backListener = new SwitchClickListener(this, 17);
                configure2.setBackListener(backListener);
                configure2.apply();
            }
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_similar_photos;
    }

    /**
     * In scanning mode value is a percent and size is ignored. Otherwise value is ignored and size
     * is split by DisplayHelper into a number and a unit for the two text views.
     */
    public final void updateSummary(int value, boolean scanning, long size) {
        if (scanning) {
            sizeText.setText(String.valueOf(value));
            sizeUnitText.setText("%");
            statusText.setText(R.string.scanning);
        } else {
            Pair<String, String> sizeParts = DisplayHelper.formatFileSize(size);
            sizeText.setText((CharSequence) sizeParts.first);
            sizeUnitText.setText((CharSequence) sizeParts.second);
            statusText.setText(R.string.photos_totally);
        }
    }

    /** The junk scan has been started from the empty view: this screen gives way to it. */
    public final void onScanLaunched() {
        finish();
    }

    /**
     * Set as the adapter's listener in onCreate.
     */
    public final AlvaVelAdapter.OnAlvaVelSelectionListener clearCallback = new AdapterListener(this);

    /**
     * What the photo viewer runs when it closes (TaskRunnable type 10): it clears the cluster
     * handed to the viewer and redraws the grid.
     */
    public static class ClearScanResultRunnable {
        public final AlvaVelMainActivity activity;

        public ClearScanResultRunnable(AlvaVelMainActivity activity) {
            this.activity = activity;
        }
    }

    /** The adapter's link back to this screen, for the clean button and the photo viewer. */
    public static final class AdapterListener extends ClearScanResultRunnable implements AlvaVelAdapter.OnAlvaVelSelectionListener {
        public AdapterListener(AlvaVelMainActivity activity) {
            super(activity);
        }
    }

    /**
     * Every index i is a position in scanResult.photos; selection lives in
     * scanResult.selectedPhotos, which setSelected adds to and removes from.
     */
    public final PhotoViewFragment.PhotoProvider photoGridCallbacks = new PhotoViewFragment.PhotoProvider() {
        @Override
        public final int getPhotoCount() {
            return scanResult != null ? scanResult.getItemCount() : 0;
        }

        @Override
        public final int getSelectedCount() {
            return scanResult.selectedPhotos.size();
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int i) {
            return scanResult.photos.get(i);
        }

        @Override
        public final void bindPhoto(PhotoView photoView, int i) {
            ScannedPhoto photoData = scanResult.photos.get(i);
            RequestManager requestManager = Glide.with(photoView.getContext());
            requestManager.load(photoData.path).into(photoView);
        }

        @Override
        public final boolean isFavorite(int i) {
            // The viewer marks as favourite the photo equal to the cluster's best photo.
            return scanResult.getBestPhoto().equals(scanResult.photos.get(i));
        }

        @Override
        public final void setSelected(int i, boolean selected) {
            if (selected) {
                PhotoCluster group = scanResult;
                ScannedPhoto photoData = group.photos.get(i);
                group.selectedPhotos.add(photoData);
            } else {
                PhotoCluster group = scanResult;
                ScannedPhoto photoData = group.photos.get(i);
                group.selectedPhotos.remove(photoData);
            }
        }

        @Override
        public final boolean isSelectedAt(int i) {
            ScannedPhoto item = scanResult.photos.get(i);
            return scanResult.selectedPhotos.contains(item);
        }

        @Override
        public final boolean supportsSelection() {
            return true;
        }
    };
}
