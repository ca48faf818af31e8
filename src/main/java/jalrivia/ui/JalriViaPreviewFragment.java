package jalrivia.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ora.lib.jalrivia.ui.view.beforeafterlayout.SetImagesTask;
import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.media3.exoplayer.k_2;
import io.bidmachine.v0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ora.lib.jalrivia.ui.presenter.JalriViaPreviewPresenter;
import ora.lib.jalrivia.ui.view.CompressQualitySeekBar;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterCompareView;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterImageView;
import ora.lib.jalrivia.ui.view.scrollerview.ScrollerChecker;
import ora.lib.jalrivia.ui.view.scrollerview.ScrollerLayoutManager;

import phone.clean.master.battery.antivirus.ora.R;

import photo.compress.ui.ScrollerAdapter;
import mvp.RequiresPresenter;
import app.ui.widget.DateTimeUtils;
import beforeafter.BigImageSource;
import compat.CompatUtils;
import brarerix.ItemActionView;
import brarerix.ItemSelectionView;
import app.analytics.ThreadPools;
import gallery.model.ImageModel;
import presenter.DialogController;
import app.interstitial.ClickDispatcher;
import app.recycler.ItemSpacing;
import app.ui.dialog.ResultConsumer;
import app.support.InstallTimeStore;
import app.mivenix.UiActionTask;
import app.foreground.DimensionUtils;
import app.foreground.TempStore;

@RequiresPresenter(JalriViaPreviewPresenter.class)
public class JalriViaPreviewFragment extends DialogController<ItemActionView> implements ItemSelectionView {
    /**
     * Quality value sent with every showItemAt request; it starts at 50.
     */
    public int quality = 50;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Flipped by DebugActionListener's second menu item and mirrored into compareView.
     */
    public boolean debugMode = false;
    public View loadingView;
    public TitleBar titleBar;
    public BeforeAfterCompareView compareView;
    public TextView beforeSizeText;
    public TextView afterSizeText;
    public CompressQualitySeekBar qualitySeekBar;
    public ThinkRecyclerView galleryRecycler;
    /**
     * Copy of the TempStore list. Strip positions index into it.
     */
    public ArrayList photoList;
    /**
     * Last photo passed to onItemSelected. onItemDeselected compares ids against it to decide
     * whether the compare view must be reset.
     */
    public ImageModel currentPhoto;
    public ScrollerAdapter thumbAdapter;

    public JalriViaPreviewFragment() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Resets the compare view whenever the fragment becomes hidden. Becoming visible again
        // triggers nothing here.
        if (hidden) {
            this.compareView.reset();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_compress_preview, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List items = new ArrayList();

        Context context = view.getContext();
        // The Debug button is added only for debug installs. Otherwise rightButtons receives an
        // empty list.
        boolean debug = InstallTimeStore.isDebug(context);
        if (debug) {
            TitleBar.Icon buttonStyle = new TitleBar.Icon(R.drawable.th_ic_vector_more);
            TitleBar.Label buttonText = new TitleBar.Label();
            buttonText.text = "Debug";
            v0_2 _temp = new v0_2(this, 22);
            TitleBar.RightButton item = new TitleBar.RightButton(buttonStyle, buttonText, _temp);
            items.add(item);
        }

        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_photo_compress);
        configure.setOnBackClickListener(new ClickDispatcher(this, 13));
        TitleBar titleBar1 = configure.titleBar;
        titleBar1.rightButtons = items;


        configure.apply();
        this.loadingView = view.findViewById(R.id.v_img_loading);
        this.galleryRecycler = (ThinkRecyclerView) view.findViewById(R.id.rv_gallery);
        this.compareView = (BeforeAfterCompareView) view.findViewById(R.id.before_after);
        this.beforeSizeText = (TextView) view.findViewById(R.id.tv_before_size);
        this.afterSizeText = (TextView) view.findViewById(R.id.tv_after_size);
        this.qualitySeekBar = (CompressQualitySeekBar) view.findViewById(R.id.compress_quality_seek_bar);
        CompressQualitySeekBar _qualitySeekbar = this.qualitySeekBar;
        k_2 _qualitySeekBarListener = new k_2(this, 23);
        _qualitySeekbar.setListener(_qualitySeekBarListener);
        View button = view.findViewById(R.id.btn_compress);
        button.setOnClickListener(new app.ui.click.ClickDispatcher(this, 9));
        TempStore temp = TempStore.getInstance();

        ScrollerLayoutManager scrollerLayoutMngr = new ScrollerLayoutManager();
        ThinkRecyclerView rcl = this.galleryRecycler;
        // The layout manager needs its RecyclerView. A missing rv_gallery view fails here with an
        // exception before anything is attached.
        if (rcl == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        scrollerLayoutMngr.recyclerView = rcl;

        scrollerLayoutMngr.itemSpace = Math.max(0, 0);
        rcl.setLayoutManager(scrollerLayoutMngr);
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it is
        // cleared first. Earlier scroll listeners are also removed before the manager's own
        // listener is added.
        rcl.setOnFlingListener(null);
        rcl.clearOnScrollListeners();
        scrollerLayoutMngr.snapHelper.attachToRecyclerView(rcl);

        rcl.addOnScrollListener(scrollerLayoutMngr.scrollListener);
        scrollerLayoutMngr.checker = new ScrollerChecker();
        // The photo settled in the centre of the strip is compressed and previewed.
        ScrollerLayoutManager.Callback _callLateCallback = position -> ((ItemActionView) presenterHolder.getPresenter())
                .showItemAt((ImageModel) photoList.get(position), quality);
        scrollerLayoutMngr.callback = _callLateCallback;

        this.thumbAdapter = new ScrollerAdapter();
        s_2 _listener = new s_2(this, 16);
        thumbAdapter.listener = _listener;
        ThinkRecyclerView thumbRecycler = this.galleryRecycler;

        thumbRecycler.setAdapter(this.thumbAdapter);
        RecyclerView _recyclerView = this.galleryRecycler;
        int _spacing = DimensionUtils.dpToPx(2.0F);
        _recyclerView.addItemDecoration(new ItemSpacing(_spacing));

        // The list is copied, and the strip's items are then replaced with the same photos, so
        // adapter positions match photoList indexes. A null result from TempStore makes the
        // ArrayList copy throw.
        List data = (List) temp.take("photo_compress://images");
        this.photoList = new ArrayList(data);
        // No photo is current until onItemSelected runs.
        this.currentPhoto = (ImageModel)null;
        ScrollerAdapter _thumbAdapter = this.thumbAdapter;

        ArrayList _list = this.photoList;
        ArrayList _items = _thumbAdapter.items;
        _items.clear();
        _items.addAll(_list);
        _thumbAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemSelected(ImageModel item) {
        this.currentPhoto = item;
        // Original file missing: the method hides the loading view, disables the quality bar, lets
        // the strip scroll again and shows a toast. No images are loaded.
        if (!(new File(item.path)).exists()) {
            this.loadingView.setVisibility(8);
            this.qualitySeekBar.setEnabled(false);
            this.galleryRecycler.setIsInteractive(true);
            Context context = this.getContext();
            Toast toast = Toast.makeText(context, R.string.toast_photo_not_exist, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            String comperssedUrl = item.compressedPath;
            // The compressed path must be non-empty and the file must exist on disk before the
            // comparison is built.
            if (!TextUtils.isEmpty(comperssedUrl)
                    && (new File(comperssedUrl)).exists()) {
                TextView sizeText = this.afterSizeText;
                // Shows the smaller of the compressed and original sizes. For example, a 120 KB
                // result of a 100 KB original displays 100 KB.
                sizeText.setText((CharSequence) DateTimeUtils.formatFileSize(3, Math.min(item.compressedSize, item.size)));
                BigImageSource beforeSource = new BigImageSource(item.path);
                BigImageSource afterSource = new BigImageSource(comperssedUrl);
                BeforeAfterCompareView compare = this.compareView;
                UiActionTask loadedTask = new UiActionTask(this, 12);
                // Wraps the compare view and UiActionTask(this, 12) into the result callback that
                // SetImagesTask receives.
                ResultConsumer _afterListener = new ResultConsumer(1, compare, loadedTask);
                BeforeAfterImageView _beforeAfterView = compare.imageView;
                BeforeAfterImageView.LOG.debug("==> setImages");
                // Both image sources are set on the background executor rather than on the calling
                // thread.
                ThreadPools.BACKGROUND_EXECUTOR.execute(new SetImagesTask(_beforeAfterView, beforeSource, afterSource, _afterListener));
            } else {
                // Compressed file absent: same recovery as a missing original, but with the
                // compression failure toast.
                this.loadingView.setVisibility(8);
                this.qualitySeekBar.setEnabled(false);
                this.galleryRecycler.setIsInteractive(true);
                Context context = this.getContext();
                Toast toast = Toast.makeText(context, R.string.toast_fail_to_compress, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public final void onItemDeselected(ImageModel item) {
        // Locks the quality bar and the strip and shows the loading label while a result is
        // pending.
        this.qualitySeekBar.setEnabled(false);
        this.galleryRecycler.setIsInteractive(false);
        this.afterSizeText.setText((CharSequence) this.getString(R.string.loading));
        // The reset happens only for the first photo or one whose id differs from currentPhoto. It
        // resets the compare view, shows the loading view and the original size. The same id keeps
        // the current images on screen.
        if (this.currentPhoto == null || item.id != this.currentPhoto.id) {
            this.compareView.reset();
            this.loadingView.setVisibility(0);
            this.beforeSizeText.setText((CharSequence) DateTimeUtils.formatFileSize(3, item.size));
        }
    }

    /**
     * Confirmation dialog hosted by the preview fragment, with a continue button and a cancel
     * button that has no listener.
     */
    public static class CompressConfirmDialog extends ThinkDialogFragment.HostedDialogFragment<JalriViaPreviewFragment> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = this.getContext();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_msg_confirm_photo_compression);
            f_2 continueListener = new f_2(this, 8);
            builder.setPositiveButton(R.string.th_continue, continueListener, true);
            builder.setNegativeButton(R.string.cancel, null);
            // The dialog's text uses the theme's gray color through the custom text color fields.
            int color = CompatUtils.getColor(context, R.color.th_text_gray);
            builder.hasCustomTextColor = true;
            builder.customTextColor = color;
            return builder.create();
        }
    }


}
