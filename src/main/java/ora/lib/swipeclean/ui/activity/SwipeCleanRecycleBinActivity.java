/*
 * Recycle-bin screen for swipe clean. onCreate binds views, wires the title-bar action and back
 * press to exitPage, and asks the presenter to load the album id from the intent. The presenter
 * then calls back through the RecycleBinView methods. showPhotos fills a grid and the title,
 * showDeletingProgress and showRestoringProgress open tagged progress dialogs, and
 * showDeletedResult and onRestoreFinished dismiss them and show the result or close. The adapter's
 * item list also feeds the full-screen preview through previewAdapter. exitPage finishes at once
 * unless the completion view is showing, in which case it first offers an interstitial.
 */
package ora.lib.swipeclean.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ActivityBase;

import base.activity.BaseFinishActivity;

import app.ui.click2.ButtonClickListener;

import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.utils.InterstitialUtil;

import java.util.List;
import java.util.Locale;

import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.interstitial.PhotoViewFragment;

import mvp.RequiresPresenter;

import ora.swipeclean.ui.RecycleBinAdapter;

import swipecallback.ExitAdCallback;

import swipecontract.RecycleBinPresenterView;
import y10.RecycleBinView;

import screenshot.model.Photo;

import app.ui.listener.ActionClickListener;

import app.foreground.LocaleUtils;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;

@RequiresPresenter(SwipeCleanRecycleBinPresenter.class)
public class SwipeCleanRecycleBinActivity extends BaseFinishActivity<RecycleBinPresenterView> implements RecycleBinView, PhotoViewFragment.AdapterProvider, ActivityBase {

    /**
     * DEFAULT_VALUE and DEFAULT are aliases of this 0.
     */
    public static final int NO_VALUE = 0;
    public static final int DEFAULT_VALUE = NO_VALUE;
    public static final int DEFAULT = NO_VALUE;

    public RecyclerView recyclerView;
    public View emptyTrashButton;
    public View restoreAllButton;
    /**
     * Assigned in showPhotos, so previewAdapter, updatePhotoCount and the buttons' handlers need
     * showPhotos to have run first.
     */
    public RecycleBinAdapter photoAdapter;
    /** The same adapter, and the bar of the restore and empty buttons, as the click handlers reach them. */
    public RecycleBinAdapter adapter;
    /**
     * Bound in onCreate next to the two buttons it holds.
     */
    public View bottomBar;
    public TitleBar titleBar;

    public final PhotoViewFragment.AbstractPhotoProvider previewAdapter = new PhotoViewFragment.AbstractPhotoProvider() {

        @Override
        public final void bindPhoto(PhotoView imageView, int position) {
            // All three methods index the same photoAdapter.items list, so a position below
            // getPhotoCount() is valid for both bindPhoto and getPhotoInfo.
            Glide.with(imageView.getContext()).load(SwipeCleanRecycleBinActivity.this.photoAdapter.items.get(position).path).into(imageView);
        }

        @Override
        public final int getPhotoCount() {
            return SwipeCleanRecycleBinActivity.this.photoAdapter.items.size();
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int position) {
            return SwipeCleanRecycleBinActivity.this.photoAdapter.items.get(position);
        }
    };

    @Override
    public final void showDeletedResult(int deleteCount, long deleteSize, String albumName) {
        // Finds the dialog opened by showDeletingProgress by its shared tag. If no such fragment
        // exists, nothing is dismissed and the result is still shown.
        Fragment deletingFragment = getSupportFragmentManager().findFragmentByTag("deleting_images");
        if (deletingFragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) deletingFragment).D(this);
        }

        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(albumName);
        configure.f(new i_2(5, this, albumName));
        configure.a();

        // Split the freed size into a number and a unit
        SizeText sizeText;
        // Zero bytes shows as "0 KB", not "0 B".
        if (deleteSize == 0L) {
            sizeText = new SizeText("0", "KB");
        } else if (deleteSize < 1024L) {
            sizeText = new SizeText(Long.toString(deleteSize), "B");
        } else {
            Object[] unitArgs = new Object[1];
            Object[] valueArgs = new Object[1];
            double size = deleteSize;
            double log = Math.log(size);
            double base = 1024L;
            // The exponent is the whole part of log base 1024 of the size. For example, 1536 gives
            // about 1.06, so 1, the prefix 'K' and 1536/1024 = "1.5" "KB". 5,242,880 gives about
            // 2.23, so 'M' and "5.0" "MB". For sizes from 1024 up to Long.MAX_VALUE, the exponent
            // stays between 1 and 6, inside "KMGTPE".
            int exponent = (int) (log / Math.log(base));
            String prefix = "" + "KMGTPE".charAt(exponent - 1);
            Locale locale = LocaleUtils.getLocale();
            valueArgs[0] = size / Math.pow(base, exponent);
            unitArgs[0] = prefix;
            // Formatted with the LocaleUtils locale, so the decimal separator follows it, for
            // example "1,5" in a locale that uses a comma.
            String value = String.format(locale, "%.1f", valueArgs);
            String unit = String.format(locale, "%sB", unitArgs);
            sizeText = new SizeText(value, unit);
        }

        String deletedCountText = getResources().getQuantityString(R.plurals.photos_count, deleteCount, Integer.valueOf(deleteCount));
        // Keeps only the digits, dots and commas of the whole text, and uses that length as the
        // span boundary from index 0, so the count must lead the plural text. For "12 photos", the
        // first 2 characters become 24sp bold and the rest 16sp in text_main.
        String number = deletedCountText.replaceAll("[^0-9.,]", "");
        SpannableStringBuilder deletedCountSpan = new SpannableStringBuilder(deletedCountText);

        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        deletedCountSpan.setSpan(new AbsoluteSizeSpan(24, true), 0, number.length(), 33);
        deletedCountSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), 33);
        deletedCountSpan.setSpan(new AbsoluteSizeSpan(16, true), number.length(), deletedCountText.length(), 33);
        deletedCountSpan.setSpan(new ForegroundColorSpan(getColor(R.color.text_main)), number.length(), deletedCountText.length(), 33);

        ((TextView) findViewById(R.id.tv_free_up_size)).setText(sizeText.value);
        ((TextView) findViewById(R.id.tv_free_up_size_unit)).setText(sizeText.unit);
        ((TextView) findViewById(R.id.tv_deleted_count)).setText(deletedCountSpan);

        // 8 is GONE and 0 is VISIBLE. The trash-bin view is swapped for the completion view, and
        // exitPage reads that visibility.
        findViewById(R.id.v_trash_bin).setVisibility(8);
        findViewById(R.id.v_complete).setVisibility(0);

        findViewById(R.id.btn_got_it).setOnClickListener(new ButtonClickListener(3, this, albumName));
    }

    @Override
    public final void showRestoringProgress() {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = applicationContext.getString(R.string.restoring);
        parameter.e = false;
        parameter.h = true;
        parameter.a = null;
        ProgressDialogFragment focusedFragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        focusedFragment.setArguments(arguments);
        focusedFragment.v = null;
        // onRestoreFinished looks the dialog up by this same "restoring_images" tag.
        focusedFragment.F(this, "restoring_images");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showPhotos(List<Photo> photos) {
        // A null or empty list finishes the screen, so an empty grid is never shown.
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }

        // adapter and photoAdapter point to the same instance.
        photoAdapter = new RecycleBinAdapter(photos, new AdapterListener(this));
        adapter = photoAdapter;

        // Columns are the screen width in dp divided by 140, with at least 3. For example, 360dp
        // gives 2, raised to 3; 600dp gives 4.
        int i = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / 140);
        GridLayoutManager layoutManager = new GridLayoutManager(this, i);

        recyclerView.setAdapter(photoAdapter);
        recyclerView.setLayoutManager(layoutManager);
        updateTitle(photoAdapter.getTotalSize());

        emptyTrashButton.setOnClickListener(new ClickDispatcher(this, 22));
        restoreAllButton.setOnClickListener(new SwitchClickListener(this, 20));
    }

    public final void updateTitle(long totalSize) {
        String title = getString(R.string.trash_bin);
        String formattedTotalSize = StringUtils.formatSize(1, totalSize);

        TitleBar.a_2 configure = titleBar.getConfigure();
        // The title shows the trash_bin string followed by the formatted size in parentheses.
        configure.e(String.format(Locale.getDefault(), "%s (%s)", title, formattedTotalSize));
        configure.a();
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return previewAdapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_swipe_clean_recycle_bin);

        titleBar = (TitleBar) findViewById(R.id.v_title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.f(new ActionClickListener(this, 16));
        configure.a();

        recyclerView = (RecyclerView) findViewById(R.id.v_recyclerview);
        emptyTrashButton = findViewById(R.id.btn_empty_trash);
        restoreAllButton = findViewById(R.id.btn_restore_all);
        bottomBar = findViewById(R.id.v_bottom_bar);
        ((RecycleBinPresenterView) presenterProvider.get()).loadPhotos(getIntent().getLongExtra("album_id", 0L));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                int noValue = SwipeCleanRecycleBinActivity.NO_VALUE;
                // Back always goes through exitPage, never straight to the default handling.
                SwipeCleanRecycleBinActivity.this.exitPage();
            }
        });
    }

    @Override
    public final void showDeletingProgress() {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = applicationContext.getString(R.string.deleting);
        parameter.e = false;
        parameter.h = true;
        parameter.a = null;
        ProgressDialogFragment focusedFragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        focusedFragment.setArguments(arguments);
        focusedFragment.v = null;
        // The tag "deleting_images" is the one showDeletedResult looks up.
        focusedFragment.F(this, "deleting_images");
    }

    /**
     * Holds the freed size split into a number and a unit, which go to two separate TextViews.
     */
    public static final class SizeText {
        public final String value;
        public final String unit;

        public SizeText(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }
    }

    @Override
    public final void onRestoreFinished() {
        Fragment focusedFragment = getSupportFragmentManager().findFragmentByTag("restoring_images");
        if (focusedFragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) focusedFragment).D(this);
        }

        // The completed page opens only when the presenter asks for it, but the screen finishes in
        // either case.
        if (((RecycleBinPresenterView) presenterProvider.get()).shouldShowCompletedPage()) {
            SwipeCleanCompletedActivity.start(this, ((RecycleBinPresenterView) presenterProvider.get()).getAlbumFormatDate());
        }

        finish();
    }

    public final void exitPage() {
        // If v_complete is GONE, no deletion result has been shown and the page closes without an
        // ad; otherwise ExitAdCallback is handed to showInterstitialIfReady.
        if (findViewById(R.id.v_complete).getVisibility() == 8) {
            finish();
            return;
        }

        InterstitialUtil.showInterstitialIfReady(this, "I_SwipeClean", new ExitAdCallback(this));
    }

    /** Tapping a photo's keep icon: the adapter hands the tap back to this screen. */
    public static final class AdapterListener implements RecycleBinAdapter.OnRecycleBinItemListener {
        public final SwipeCleanRecycleBinActivity activity;

        public AdapterListener(SwipeCleanRecycleBinActivity activity) {
            this.activity = activity;
        }
    }

    /** The title shows the size of the photos in the bin. */
    public final void showTotalSize(long totalSize) {
        updateTitle(totalSize);
    }

    public final void updateSelectedSize(long size) {
        // Puts the given size into the title in the same format as the total.
        updateTitle(size);
    }

    /** After a photo leaves the bin the title shows the smaller size of those left. */
    public final void updatePhotoCount(int count) {
        // count is not used; the size is recomputed from the adapter's current items.
        updateTitle(photoAdapter.getTotalSize());
    }

    /** The title bar's back button. */
    public final void onActionButtonClicked() {
        exitPage();
    }
}
