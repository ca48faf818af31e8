/*
 * Shows the device's screenshots as a grouped grid, lets the user select and clean them, and gives
 * a full-screen photo viewer the same list through gridCallback. onCreate builds the title bar,
 * buttons and grid, and on a fresh start requests storage permission. Once permission is granted,
 * saveLastEnteredTime tells the presenter to start the scan and records the visit time. The view
 * methods showLoading, showScreenshots, showCleanProgress, updateCleanProgress and showCleanResult
 * then update the screen as scanning and cleaning go on. The adapter holds both the grouped items
 * and a flat screenshots list, and the viewer works in flat indexes. Every finish goes through an
 * interstitial before the screen closes.
 */
package ora.lib.calvovia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ActionClickListener;
import app.utils.InterstitialUtil;
import base.activity.BaseStoragePermissionActivity;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import common.ActivityBase;
import compat.CompatUtils;
import app.mireria.callback.ActivityClickHandler;
import listeners.DialogClickListener;
import mvp.RequiresPresenter;
import app.interstitial.PhotoViewFragment;
import app.ui.util.DisplayHelper;
import app.recycler.SectionedAdapter;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.CommonDialog;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.ArrayList;
import java.util.List;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import screenshot.list.ScreenshotAdapter;

import screenshotmodel.ScreenshotGroup;

import screenshotmvp.ScreenshotPresenter;
import screenshotmvp.ScreenshotView;

import ora.screenshot.ui.ScreenshotSpanSizeLookup;
import ora.screenshot.ui.ScreenshotTitleProvider;
import ora.screenshot.ui.ScrollToTopVisibilityListener;

@RequiresPresenter(ScreenshotMainPresenter.class)
public class ScreenshotMainActivity extends BaseStoragePermissionActivity<ScreenshotPresenter> implements ScreenshotView, PhotoViewFragment.AdapterProvider, ActivityBase
{
    /**
     * Used as the progress dialog's id in showCleanProgress.
     */
    public static final String TAG = String.valueOf(23082501);
    public ProgressBar loadingProgress;
    public View buttonBar;
    public View emptyView;
    public ImageCheckBox selectAllCheckBox;
    public Button cleanButton;
    public ScreenshotAdapter adapter;
    public GridLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.activity_screenshots_main);

        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        titleBarItems.add(new TitleBar.ButtonItem(new TitleBar.IconResource(R.drawable.ic_vector_recycle_bin),
            new TitleBar.TextResource(R.string.recycle_bin), new s_2(this, 18)));

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_screenshot_clean);
        // The items and title are set before apply() so they are part of the configuration it
        // applies.
        titleBar.buttonItems = titleBarItems;
        configure.setBackClickListener(new ActivityClickHandler(this, 15));
        configure.apply();

        loadingProgress = findViewById(R.id.pb_loading);
        emptyView = findViewById(R.id.v_empty_view);

        selectAllCheckBox = findViewById(R.id.cb_select_all);
        buttonBar = findViewById(R.id.v_button_bar);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ActionClickListener(this, 11));
        findViewById(R.id.v_select_all_area).setOnClickListener(new ClickDispatcher(this, 15));
        findViewById(R.id.tv_clean_other_junk).setOnClickListener(new SwitchClickListener(this, 13));

        View divider = findViewById(R.id.v_title_bar_divider);
        // The divider starts hidden and is handed to the scroll listener added below.
        divider.setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.rv_screenshots);
        recyclerView.setHasFixedSize(true);
        int screenWidthDp = (int)SystemUtils.getScreenWidthDp(this);
        // There is one column per 140 dp of screen width, with at least three: 360 dp gives 2,
        // which is raised to 3, and 800 dp gives 5.
        int spanCount = Math.max(3, screenWidthDp / 140);
        this.layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new ScreenshotSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ScreenshotAdapter();
        // adapterListener is an instance field initializer, so it was set when the activity was
        // constructed and is not null here.
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollToTopVisibilityListener(divider));
        DisplayHelper.attachFastScroller(recyclerView, false, new ScreenshotTitleProvider(this));

        // After a recreation the bundle is non-null, so permission is requested only once per
        // fresh start.
        if(bundle == null) {
            requestStoragePermission();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // layoutManager is null until onCreate has run. The formula is the same as in onCreate, so
        // the column count follows the new width after rotation.
        if(layoutManager != null) {
            int screenWidthDp = (int)SystemUtils.getScreenWidthDp(this);
            int spanCount = Math.max(3, screenWidthDp / 140);
            layoutManager.setSpanCount(spanCount);
        }
    }

    public final ScreenshotAdapter.ScreenshotItemListener adapterListener = new ScreenshotDeleteCallback(this);

    /** The adapter's link back to this screen, for selection changes and opening the viewer. */
    public static final class ScreenshotDeleteCallback implements ScreenshotAdapter.ScreenshotItemListener {
        public final ScreenshotMainActivity activity;
        /**
         * Both fields refer to the same activity.
         */
        public final ScreenshotMainActivity this$0;

        public ScreenshotDeleteCallback(ScreenshotMainActivity activity) {
            this.activity = activity;
            this.this$0 = activity;
        }
    }

    /**
     * Positions here are flat indexes into adapter.screenshots, which showScreenshots fills in
     * group order. They are not adapter rows, which also include headers.
     */
    public final PhotoViewFragment.PhotoProvider gridCallback = new PhotoViewFragment.PhotoProvider()
    {
        @Override
        public final int getPhotoCount()
        {
            return adapter.screenshots.size();
        }

        @Override
        public final int getSelectedCount()
        {
            return adapter.getSelectedScreenshots().size();
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int position)
        {
            return adapter.screenshots.get(position);
        }

        @Override
        public final void bindPhoto(PhotoView view, int position)
        {
            Screenshot screenshot = adapter.screenshots.get(position);
            // Loads the file at the screenshot's path straight into the zoomable view.
            Glide.with(view.getContext())
                .load(screenshot.path)
                .into(view);
        }

        @Override
        public final boolean supportsSelection() {
            return true;
        }

        @Override
        public final boolean isSelectedAt(int position) {
            return adapter.getSelectedScreenshots().contains(adapter.screenshots.get(position));
        }

        // Selecting in the viewer must update the grouped grid, so the flat index is turned into a
        // row of the grouped list.
        @Override
        public final void setSelected(int position, boolean selected) {
            ScreenshotAdapter a = adapter;

            // Map the flat photo index to the adapter position; each group adds one header row
            int idx = 0;
            int i0 = 0;
            int g = 0;
            int i = 0;
            int s1 = a.hasHeader() ? 1 : 0;
            // With groups of sizes 3 and 2 and position 4: for the first group, i becomes 3, which
            // is not greater than 4, so g becomes 3 and i0 becomes 4. For the second group, s is 5
            // and i becomes 5, so idx = 5 + 4 − 3 = 6. Rows 0 to 3 are the first header and its
            // children, row 4 is the second header, and row 6 is its second child. A position past
            // the end leaves idx at 0.
            for(ScreenshotGroup sg : a.items) {
                int s = i0 + 1;
                int s2 = sg.screenshots.size();
                i += s2;
                if(i > position) {
                    idx = s + position - g;
                    break;
                }
                g = i;
                i0 = s + s2;
            }

            // The two header terms cancel, so fi equals idx, a row counted without the top header.
            int fi = idx + s1 - (a.hasHeader() ? 1 : 0);
            // Resolves that row into a group index and a child index within the group.
            SectionedAdapter.Position p = SectionedAdapter.SectionUtils.getPosition(fi, a.items);

            ScreenshotGroup group = (ScreenshotGroup) a.getGroup(p.group);
            if(group != null) {
                Screenshot screenshot = group.getScreenshot(p.child);
                if(screenshot != null) {
                    if(selected) {
                        // Selection is stored per group in its selected collection.
                        group.selected.add(screenshot);
                    } else {
                        group.selected.remove(screenshot);
                    }

                    // The first call refreshes the child's row. The second refreshes its group
                    // header, which sits p.child + 1 rows above: in the example, 6 − 1 − 1 = 4.
                    // Both add 1 when the top header occupies row 0.
                    a.notifyItemChanged(fi + (a.hasHeader() ? 1 : 0), 1);
                    a.notifyItemChanged(fi + (a.hasHeader() ? 1 : 0) - p.child - 1, 1);

                    a.updateSelectionUi();
                }
            }
        }
    };

    /** The junk scan has been started from the empty view: this screen gives way to it. */
    public final void onJunkScanLaunched() {
        // This is the overridden finish, so an interstitial may show before the screen closes.
        finish();
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return gridCallback;
    }

    @Override
    public final void onPostCreate() {
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_screenshot_clean;
    }

    @Override
    public final String getHelpText() {
        return null;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showScreenshots(long lastEnteredTime, List<ScreenshotGroup> screenshots)
    {
        // The empty view shows only when no groups arrive, and the loading spinner is hidden
        // either way.
        buttonBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(screenshots.isEmpty() ? View.VISIBLE : View.GONE);

        loadingProgress.setVisibility(View.GONE);

        ScreenshotAdapter adapter = this.adapter;
        // hasHeader is read before header is assigned, so the first call reports an insertion at
        // row 0 and later calls report a change.
        boolean hadHeader = adapter.hasHeader();
        adapter.header = lastEnteredTime;
        if(!hadHeader) {
            adapter.notifyItemInserted(0);
        } else {
            adapter.notifyItemChanged(0);
        }
        adapter.setGroups(screenshots);
        // The flat list is rebuilt in group order so that the viewer's flat indexes match the
        // order of the grid.
        ArrayList<Screenshot> allScreenshots = adapter.screenshots;
        allScreenshots.clear();
        for(ScreenshotGroup group : screenshots) {
            allScreenshots.addAll(group.screenshots);
        }

        // A full refresh follows because both the groups and the flat list were replaced.
        adapter.notifyDataSetChanged();
        adapter.updateSelectionUi();
    }

    @Override
    public final void showCleanProgress(int totalCount)
    {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.cleaning);
        parameter.max = totalCount;
        // Only a positive count switches the dialog to a determinate bar. For zero the
        // indeterminate flag is left as the Parameter sets it.
        if(parameter.max > 0L) {
            parameter.indeterminate = false;
        }
        parameter.id = TAG;
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        f.setArguments(bundle);
        f.listener = null;
        // This tag is what updateCleanProgress and showCleanResult use to find and dismiss the
        // dialog.
        f.show(getSupportFragmentManager(), "clean_screenshots_progress_dialog");
    }

    @Override
    public final void updateCleanProgress(int progress)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ProgressDialogFragment f = (ProgressDialogFragment)fragmentManager.findFragmentByTag("clean_screenshots_progress_dialog");
        // The lookup is null when the dialog is not attached, and the update is then skipped.
        if(f != null) {
            f.update(progress);
        }
    }

    @Override
    public final void showCleanResult(int deletedCount)
    {
        // The dialog is dismissed by the same tag before the result toast shows the deleted count.
        dismissDialogFragment("clean_screenshots_progress_dialog");
        String message = getString(R.string.desc_clean_screenshot_success, deletedCount);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLoading()
    {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getPermissionRequestCode() {
        // The permission request code reuses the title's string resource id.
        return getTitleResId();
    }

    /** With storage access the scan starts, and the visit is recorded. */
    @Override
    public final void onPermissionGranted() {
        saveLastEnteredTime();
    }

    /** Without storage access there is nothing to scan. */
    @Override
    public final void onPermissionDenied() {
        finish();
    }

    @Override
    public final void onPreSetup()
    {

    }

    @Override
    public final void saveLastEnteredTime()
    {
        ((ScreenshotPresenter) presenterDelegate.getPresenter()).onScanStarted();
        // The scan is started first, and the current time is stored afterwards in the
        // "screenshot_cleaner" preferences. apply() writes in the background, and a null
        // preferences object just skips the write.
        long l = System.currentTimeMillis();
        SharedPreferences sharedPreferences = this.getSharedPreferences("screenshot_cleaner",
            Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = (sharedPreferences == null) ? null : sharedPreferences.edit();
        if(edit != null) {
            edit.putLong("last_entered_screenshot_time", l);
            edit.apply();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result pair restarts the scan. Other results get only the
        // superclass handling.
        if(requestCode == 17 && resultCode == 257) {
            ((ScreenshotPresenter) presenterDelegate.getPresenter()).onScanStarted();
        }
    }

    @Override
    public final void finish()
    {
        // The real close happens in finishActivity, which both callbacks call, so the screen
        // closes whether the ad shows or fails. onPermissionDenied and onJunkScanLaunched also
        // come through here.
        InterstitialUtil.showInterstitialIfReady(this, "I_TR_ScreenshotCleaner", new InterstitialUtil.InterstitialCallback()
        {
            @Override
            public final void onShown()
            {
                ScreenshotMainActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(Activity activity)
            {
                ScreenshotMainActivity.this.finishActivity();
            }
        });
    }

    public static class CleanConfirmDialog extends CommonDialog.HostedDialogFragment<ScreenshotMainActivity>
    {
        public static final int DIALOG_TYPE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // The count and size come from the fragment arguments, and getInt and getLong return 0
            // for a missing key.
            BaseBundle arguments = getArguments();
            int count = arguments.getInt("count");
            long size = arguments.getLong("size");

            View view = View.inflate(getContext(), R.layout.dialog_confirm_clean_screenshots, null);
            TextView tv_countDesc = view.findViewById(R.id.tv_selected_count_desc);
            TextView tv_sizeDesc = view.findViewById(R.id.tv_total_size_desc);

            tv_countDesc.setText(getString(R.string.desc_selected_screenshot_count, count));
            tv_sizeDesc.setText(getString(R.string.desc_total_size_of_photos, StringUtils.formatSize(1, size)));

            CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.customView = view;
            // Both buttons dismiss the dialog. The clean button is tinted with the main red colour
            // set below.
            builder.setPositiveButton(R.string.clean, new DialogClickListener(this, 6), true);
            builder.setNegativeButton(R.string.cancel, null);
            int mainRed = CompatUtils.getColor(getActivity(), R.color.main_red);
            builder.useCustomButtonColor = true;
            builder.buttonColor = mainRed;

            return builder.create();
        }
    }
}
