/*
 * A three-column grid screen that lists videos for compression once storage access is granted. A
 * presenter loads the videos and returns them to showVideos, which sorts them, fills the
 * ListAdapter and saves the time of entry. Tapping a cell's select area adds or removes the video
 * from an ordered selection; each cell shows its 1-based place in that selection, and the next
 * button shows the selection count. On finish, an interstitial is tried only when videos were
 * shown, and both of its outcomes close the screen.
 */
package ora.lib.videocompress.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import app.foreground.DimensionUtils;
import app.foreground.StringUtils;
import app.mireria.callback.ClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import app.ui.widget.DateTimeUtils;
import app.ui.widget.DebouncedClickListener;
import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import common.ActivityBase;
import compat.CompatUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import mvp.RequiresPresenter;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.VideoListPresenter;
import ordering.IndexedComparator;

import phone.clean.master.battery.antivirus.ora.R;

import sorting.CaseComparator;
import transition.animation.SlideUpVisibilityTransition;
import ui.layout.MiscHelper;
import uiactions.UiActionRunnable;
import contract.IVideoListPresenter;
import contract.IVideoListView;

@RequiresPresenter(VideoListPresenter.class)
public class VideoCompressMainActivity extends BaseFinishActivity<IVideoListPresenter>
        implements IVideoListView, ActivityBase {
    public static final int defaultCode = 0;
    public boolean handled = false;
    /**
     * Holds the videos in the order the user selected them. A video's index in this list plus one
     * is the number shown on its cell.
     */
    public final SlideUpVisibilityTransition lifecycleHelper = new SlideUpVisibilityTransition();
    public final LinkedList<VideoInfo> selectedVideos = new LinkedList<>();
    /**
     * The size order is the default applied by showVideos. sortVideos compares against this exact
     * instance to choose the size or date label.
     */
    public final CaseComparator sizeComparator = new CaseComparator(17);
    public final IndexedComparator dateComparator = new IndexedComparator(12);
    public final ListAdapter<VideoInfo, VideoHolder> videoAdapter = new ListAdapter<VideoInfo, VideoHolder>(new VideoInfo.VideoInfoDiffCallback()) {

        @Override
        public final VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoCompressMainActivity.VideoHolder(viewGroup);
        }

        @Override
        public final void onBindViewHolder(VideoHolder videoHolder, int i) {
            // The padding spreads a 2dp horizontal gap by column, with 3dp below each row. Column
            // 0 gets left 0 and right 2dp, column 1 gets 1dp on each side, and column 2 gets left
            // 2dp and right 0. This math assumes the three-column GridLayoutManager set in
            // onCreate.
            VideoInfo adapterPosition = (VideoInfo) this.getItem(i);
            int unitPx = DimensionUtils.dpToPx(1.0f);
            videoHolder.itemView.setPadding(
                    (videoHolder.getBindingAdapterPosition() % 3) * unitPx,
                    0,
                    (2 - (videoHolder.getBindingAdapterPosition() % 3)) * unitPx,
                    unitPx * 3);
            // Duration is stored in milliseconds and formatted in whole seconds; for example,
            // 65400 becomes 65.
            String duration = StringUtils.formatDuration(adapterPosition.duration / 1000L);
            videoHolder.durationText.setText(duration);
            String fileSize = DateTimeUtils.formatFileSize(1, adapterPosition.size);
            videoHolder.sizeText.setText(fileSize);
            // Glide loads the thumbnail from the video's data path, center-cropped, and fades it
            // in over 300 ms.
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(videoHolder.itemView.getContext())
                    .load(adapterPosition.data)
                    .centerCrop();
            DrawableTransitionOptions requestOptions = new DrawableTransitionOptions();
            requestOptions.crossFade(300);
            requestBuilder.transition(requestOptions).into(videoHolder.thumbView);
            boolean isCompressed = adapterPosition.lastCompressedRecord != null;
            videoHolder.compressedFlag.setVisibility(isCompressed ? View.VISIBLE : View.GONE);
            // The lookup uses equals, which for VideoInfo is identity, so only the same instance
            // held in selectedVideos is marked as selected. An index of -1 means the video is not
            // selected and its badge is left blank.
            int selectIndex = selectedVideos.indexOf(adapterPosition);
            boolean selected = selectIndex >= 0;
            videoHolder.selectedCountText.setSelected(selected);
            videoHolder.selectedCountText.setText(selected ? String.valueOf(selectIndex + 1) : "");
            // The click listener is given this bind's selection index, so each rebind must replace
            // it to keep it current with selectedVideos.
            CompressClickListener compressClickListener = new CompressClickListener(
                    videoHolder, isCompressed, selected, adapterPosition, selectIndex);
            videoHolder.selectView.setOnClickListener(compressClickListener);
            videoHolder.itemView.setOnClickListener(new ClickDispatcher(adapterPosition, 25));
        }
    };
    public Button nextButton;
    public TextView sortOrderText;
    public ProgressBar progressBar;
    public Comparator<VideoInfo> sortComparator;
    public View grantView;
    public RecyclerView videoList;
    /**
     * Set by showVideos. It decides whether finish tries an interstitial before closing.
     */
    public boolean hasVideos = false;
    public View emptyView;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public final void showLoading() {
        // 0 is View.VISIBLE.
        this.progressBar.setVisibility(0);
    }

    @Override
    public final void finish() {
        // With no videos shown, the screen closes straight away without an ad.
        if (!hasVideos) {
            finishActivity();
            return;
        }
        // finishActivity runs whether the ad is shown or fails, so the screen always closes once
        // an ad has been requested.
        InterstitialUtil.showInterstitialIfReady(this, "I_VideoCompress", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final void showVideos(List<VideoInfo> videoInfoList) {
        updateNextButton();
        View sortOrderLayout = this.findViewById(R.id.v_sort_order);
        // The sort control gets its debounced click handler only after data arrives, so it does
        // nothing while loading.
        app.mireria.callback.ClickHandler clickHandler = new ClickHandler(this, 26);
        sortOrderLayout.setOnClickListener(new DebouncedClickListener(clickHandler));
        // 8 is View.GONE.
        this.progressBar.setVisibility(8);
        // Each new load resets to size order and sorts the presenter's list in place.
        this.sortVideos(videoInfoList, this.sizeComparator);

        boolean isEmpty = videoInfoList.isEmpty();
        this.emptyView.setVisibility(isEmpty ? 0 : 8);
        sortOrderLayout.setVisibility(isEmpty ? 8 : 0);
        // For an empty list the empty view is shown and the sort control hidden; otherwise it is
        // the reverse.
        this.hasVideos = !isEmpty;

        // Saves when this list was last shown, in the video_compress preferences.
        long enterTimestamp = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = this.getSharedPreferences("video_compress", 0) == null
                ? null
                : this.getSharedPreferences("video_compress", 0).edit();
        if (prefsEditor != null) {
            prefsEditor.putLong("last_enter_video_compress_time", enterTimestamp);
            prefsEditor.apply();
        }
    }

    public final void updateStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 30 and above, only all-files access counts. Below that, both write and read
        // external storage must be granted, where 0 is PERMISSION_GRANTED.
        boolean hasStoragePermission = sdkInt >= 30
                ? Environment.isExternalStorageManager()
                : CompatUtils.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && CompatUtils.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0;


        this.grantView.setVisibility(hasStoragePermission ? View.GONE : View.VISIBLE);
        // The grant prompt is shown while access is missing, and the presenter loads videos only
        // after access is granted. This runs again when the app returns from a permission request.
        if (hasStoragePermission) {
            ((IVideoListPresenter) presenterDelegate.getPresenter()).loadVideos();
        }
    }

    public final void sortVideos(List<VideoInfo> videoList, Comparator<VideoInfo> comparator) {
        // Saving the comparator here records the current order for whatever switches it later.
        this.sortComparator = comparator;
        this.sortOrderText.setText(comparator == this.sizeComparator ? R.string.size : R.string.date);
        // Sorts the caller's list itself; no copy is made.
        videoList.sort(this.sortComparator);
        ListAdapter<VideoInfo, VideoHolder> adapter = this.videoAdapter;
        ArrayList<VideoInfo> emptyList = new ArrayList<>();
        adapter.submitList(emptyList);
        // The grid is cleared first and refilled 200 ms later, so the new order appears as a fresh
        // list instead of being diffed as moves against the old order. The delayed list is the
        // same object that was just sorted.
        this.videoList.postDelayed(() -> adapter.submitList(videoList), 200L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 returns from a storage permission screen and checks access again. Code 273 with
        // RESULT_OK (-1) closes the screen without the ad path.
        if (requestCode == 257) {
            this.updateStoragePermission();
        } else if (requestCode == 273 && resultCode == -1) {
            this.finishActivity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_compress_main);

        TitleBar.Configure config = ((TitleBar) this.findViewById(R.id.title_bar)).getConfigure();
        config.setTitle(R.string.video);
        // The title bar back button goes through a ClickDispatcher built from this activity with
        // code 25.
        app.interstitial.ClickDispatcher dispatcher = new app.interstitial.ClickDispatcher(this, 25);
        config.setBackButtonListener(dispatcher);
        config.apply();

        this.nextButton = this.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new ClickDispatcher(this, 24));
        this.sortOrderText = this.findViewById(R.id.tv_sort_order);
        this.progressBar = this.findViewById(R.id.pb_loading);
        this.grantView = this.findViewById(R.id.v_grant_usage);
        // All views must be bound before updateStoragePermission runs below, because it uses
        // grantView and may lead to showVideos.
        this.videoList = this.findViewById(R.id.rv_video_list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.videoList.setLayoutManager(layoutManager);
        this.videoList.setAdapter(this.videoAdapter);
        // Item animations are off, so badge rebinds and list swaps redraw with no animation.
        this.videoList.setItemAnimator(null);

        View grantButton = this.findViewById(R.id.btn_grant);
        grantButton.setOnClickListener(new SwitchClickListener(this, 21));
        this.emptyView = this.findViewById(R.id.v_empty_view);

        // The permission check and first load happen only on a fresh start, not when the activity
        // is being restored.
        if (savedInstanceState == null) {
            this.updateStoragePermission();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 257) {
            this.updateStoragePermission();
        }
    }

    public final void updateNextButton() {
        // The label includes the selection count; for example, 2 selected fills the count with 2.
        // The button is disabled when nothing is selected.
        this.nextButton.setText(this.getResources().getString(R.string.next_step_with_count, this.selectedVideos.size()));
        this.nextButton.setEnabled(!this.selectedVideos.isEmpty());
    }

    @Override
    public final void onStart() {
        super.onStart();
        ListAdapter<VideoInfo, VideoHolder> adapter = this.videoAdapter;
        // Keeps only the items that ExistingVideoFilter accepts. If none were dropped, the list
        // and button are left as they are.
        List now = adapter.getCurrentList().stream().filter(new ExistingVideoFilter(this)).collect(Collectors.toList());
        if (now.size() == adapter.getItemCount()) {
            return;
        }
        UiActionRunnable updater = new UiActionRunnable(this, 8);
        // The UiActionRunnable callback runs after the adapter has committed the shorter list.
        adapter.submitList(now, updater);
        this.updateNextButton();
    }

    /**
     * Binds one grid cell. Its selection toggle keeps the selection badge numbers of all selected
     * cells consistent.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {
        public static final int defaultCode = 0;
        public final ImageView thumbView;
        public final TextView durationText;
        public final TextView sizeText;
        public final TextView selectedCountText;
        public final View selectView;
        public final ImageView compressedFlag;
        public final VideoCompressMainActivity outer = VideoCompressMainActivity.this;

        public VideoHolder(ViewGroup viewGroup) {
            super(MiscHelper.inflateView(viewGroup, R.layout.grid_item_video_view, viewGroup, false));
            this.thumbView = this.itemView.findViewById(R.id.iv_video_thumb);
            this.durationText = this.itemView.findViewById(R.id.tv_duration);
            this.sizeText = this.itemView.findViewById(R.id.tv_size);
            this.selectedCountText = this.itemView.findViewById(R.id.tv_selected_count);
            this.selectView = this.itemView.findViewById(R.id.v_select);

            this.compressedFlag = this.itemView.findViewById(R.id.iv_video_compressed_flag);
        }

        /**
         * position is the video's index in selectedVideos, or -1 when it is not selected.
         */
        public final void toggleSelection(VideoInfo videoInfo, int position) {
            VideoCompressMainActivity activity = VideoCompressMainActivity.this;
            if (position >= 0) {
                activity.selectedVideos.remove(videoInfo);
                // Removing a video shifts the numbers of later selections; for example, removing A
                // from A, B, C makes B 1 and C 2. So every remaining selected video still in the
                // list is rebound.
                for (VideoInfo selectedVideo : activity.selectedVideos) {
                    ListAdapter<VideoInfo, VideoHolder> adapter = activity.videoAdapter;
                    int indexOf = adapter.getCurrentList().indexOf(selectedVideo);
                    if (indexOf >= 0) {
                        adapter.notifyItemChanged(indexOf);
                    }
                }
            } else {
                // Adding appends to the end, so no other badge number changes.
                activity.selectedVideos.add(videoInfo);
            }
            // The binding position is -1 (NO_POSITION) once the holder is detached, and then no
            // rebind is requested.
            if (getBindingAdapterPosition() >= 0) {
                activity.videoAdapter.notifyItemChanged(getBindingAdapterPosition());
            }
            activity.updateNextButton();
        }
    }


}
