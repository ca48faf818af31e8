/*
 * Preview screen for a batch of videos before compression. onCreate reads the list from the intent
 * and passes it to the presenter, which answers through showVideoList. showVideoList copies the
 * list, starts one metadata reader per video, and wires up the quality slider, the thumbnail strip
 * and the compress button. showPreviewAt and updateCompressInfo redraw the large thumbnail, its
 * size label and the post-compression estimate. They are driven by scroll settle, slider moves and
 * the end of metadata loading. onStart drops videos the filter rejects and closes the screen when
 * none remain.
 */
package ora.lib.videocompress.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import base.activity.BaseFinishActivity;
import app.callback.ClickActionDispatcher;
import app.ui.click.ClickDispatcher;
import app.mireria.callback.ClickHandler;
import common.ActivityBase;
import compress.BitrateCalculator;

import filters.ItemFilter;
import app.ui.widget.DateTimeUtils;
import glide.transform.CustomRequestBuilder;
import glide.transform.CustomRequestManager;
import app.ui.listener.ActionClickListener;
import logging.AppLogger;
import mvp.RequiresPresenter;
import contract.ICompressPreviewPresenter;
import contract.ICompressPreviewView;
import uiactions.UiActionRunnable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.CompressPreviewPresenter;
import ora.lib.videocompress.ui.view.CenterSelectLayoutManager;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(CompressPreviewPresenter.class)
public class VideoCompressPreviewActivity extends BaseFinishActivity<ICompressPreviewPresenter> implements ICompressPreviewView, ActivityBase {

    public static final app.analytics.Logger2 LOG = new app.analytics.Logger2("CompressPreviewActivity");
    /**
     * The working list that every index lookup uses (page positions, slider refresh, title count).
     * The adapter gets its own copies through submitList, so both have to be replaced together, as
     * onStart does.
     */
    public final ArrayList<VideoInfo> videos = new ArrayList<>();
    public TitleBar titleBar;
    public ImageView thumbView;
    public TextView videoInfoText;
    public TextView afterInfoText;
    public RecyclerView videoList;
    /**
     * Holds 1, 2 or 3 and starts at 2 to match the slider's initial progress of 1; any other value
     * makes updateCompressInfo throw.
     */
    public int compressLevel = 2;
    public CenterSelectLayoutManager layoutManager;
    /**
     * Items are diffed with VideoInfoDiffCallback; each row loads its thumbnail from the video's
     * file path, center-cropped.
     */
    public final ListAdapter adapter = new ListAdapter(new VideoInfo.VideoInfoDiffCallback()) {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = MiscHelper.inflateView(parent, R.layout.list_item_video_thumb, parent, false);
            return new VideoThumbViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoThumbViewHolder viewHolder = (VideoThumbViewHolder) holder;
            VideoInfo item = (VideoInfo) getItem(position);
            RequestBuilder<Drawable> request = Glide.with(viewHolder.itemView.getContext()).load(item.data);
            ((RequestBuilder) request.centerCrop()).into(viewHolder.thumbImage);
            viewHolder.itemView.setOnClickListener(new ClickHandler(viewHolder, 27));
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        LOG.debug("showLoading");
    }

    @Override
    public void showVideoList(List<VideoInfo> list) {
        LOG.debug("==> showData, list.size: " + list.size());
        if (list.isEmpty()) {
            finish();
        }

        videos.clear();
        videos.addAll(list);

        // One task per video runs on a cached pool. The shared counter starts at the video count,
        // and the task that brings it to zero shuts the pool down and redraws page 0.
        ExecutorService executor = Executors.newCachedThreadPool();
        AtomicInteger countDown = new AtomicInteger(videos.size());
        for (VideoInfo video : videos) {
            executor.submit(new VideoInfoLoader(this, video, countDown, executor));
        }

        int[] levels = {1, 2, 3};
        View centerPoint = findViewById(R.id.v_center_point);
        SeekBar compressQualityBar = findViewById(R.id.sb_compress_quality);
        // Progress is set before the listener is attached, so no callback fires here. That matters
        // because the listener uses layoutManager and the text views, which are assigned further
        // down.
        compressQualityBar.setMax(2);
        compressQualityBar.setProgress(1);
        compressQualityBar.setOnSeekBarChangeListener(new CompressLevelSeekListener(this, levels, centerPoint));

        // showPreviewAt and updateCompressInfo use these views, so neither may run before this
        // part of showVideoList has run.
        titleBar = findViewById(R.id.title_bar);
        thumbView = findViewById(R.id.iv_video_thumb);
        videoInfoText = findViewById(R.id.tv_video_info);
        afterInfoText = findViewById(R.id.tv_after_info);
        findViewById(R.id.btn_compress).setOnClickListener(new ClickDispatcher(this, 26));

        videoList = findViewById(R.id.rv_video_list);
        // The layout manager supplies the current page for scroll settle and slider changes;
        // LinearSnapHelper makes each fling stop with one item centered.
        layoutManager = new CenterSelectLayoutManager();
        videoList.setLayoutManager(layoutManager);
        videoList.addOnScrollListener(new PreviewScrollListener(this));
        videoList.setAdapter(adapter);
        new LinearSnapHelper().attachToRecyclerView(videoList);
        // The adapter gets a separate copy, so later edits to videos do not change the list it
        // diffs against.
        adapter.submitList(new ArrayList<>(videos));
    }

    /**
     * Shows the video at a page index: the thumbnail with a 300 ms cross-fade, the view's aspect
     * ratio and source size label (rotation applied), the estimate and the "n of total" title. It
     * returns early once the activity is destroyed, because Glide will not load for a destroyed
     * activity.
     */
    public void showPreviewAt(int position) {
        if (isDestroyed()) {
            return;
        }

        VideoInfo video = videos.get(position);
        CustomRequestBuilder<Drawable> request = ((CustomRequestManager) Glide.with(this)).loadFromString(video.data);
        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFade(300);
        request.transitionWith(options).into(thumbView);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) thumbView.getLayoutParams();
        // Rotations of 90 and 270 both leave 90 after % 180 and swap the sides. For example, a
        // 1920 x 1080 file with rotation 90 shows as 1080:1920 portrait, while 0 or 180 keeps
        // 1920:1080.
        int angle = video.orientation % 180;
        int width = angle == 90 ? video.height : video.width;
        int height = angle == 90 ? video.width : video.height;
        // The "w:h" string makes the ConstraintLayout size the thumbnail to the video's displayed
        // shape.
        params.dimensionRatio = width + ":" + height;
        thumbView.setLayoutParams(params);
        thumbView.setOnClickListener(new ClickActionDispatcher(8, this, video));
        // The source label is the file size followed by the displayed width and height.
        videoInfoText.setText(String.format(Locale.getDefault(),
                "%s %d x %d", DateTimeUtils.formatFileSize(1, video.size),
                width, height));
        // The estimate uses the current compressLevel, so moving to a new page keeps the chosen
        // level.
        updateCompressInfo(video);

        TitleBar.Configure configure = titleBar.getConfigure();
        // position + 1 so the title counts from one.
        configure.setTitle(getResources().getString(R.string.video_preview_title, (position + 1), videos.size()));
        configure.setBackClickListener(new ActionClickListener(this, 17));
        configure.apply();
    }

    /**
     * Estimates the output size and dimensions for the current level. BitrateCalculator gets a
     * factor of 2.0, 1.0 or 0.5 for levels 1, 2 and 3, and the estimate is duration times (bitrate
     * / 1024), divided by 8. Width and height are swapped for 90/270 rotation exactly as in
     * showPreviewAt, so the label matches the preview.
     */
    public void updateCompressInfo(VideoInfo video) {
        int angle = video.orientation % 180;
        int width = angle == 90 ? video.height : video.width;
        int height = angle == 90 ? video.width : video.height;
        // Halving happens only at level 3 and only when both halves stay at least 360 under
        // integer division. 1920 x 1080 becomes 960 x 540; 1280 x 720 becomes 640 x 360 (720 / 2 =
        // 360 passes); 640 x 480 stays as is because 480 / 2 = 240.
        boolean shrinkSize = compressLevel == 3
                && (height / 2 >= 360)
                && (width / 2 >= 360);
        if (shrinkSize) {
            width /= 2;
            height /= 2;
        }

        // Starts from the duration, which VideoInfoLoader reads in milliseconds; each case
        // multiplies it by the scaled bitrate for its factor.
        long compressed = video.duration;
        switch (compressLevel) {
            case 1:
                compressed = (compressed * (BitrateCalculator.calculateBitrate(2.0f,
                        width, height) / 1024) / 8);
                break;
            case 2:
                compressed = (compressed * (BitrateCalculator.calculateBitrate(1.0f,
                        width, height) / 1024) / 8);
                break;
            case 3:
                // At level 3 the bitrate is computed on the size shown, halved above when it can be.
                compressed = (compressed * (BitrateCalculator.calculateBitrate(0.5f,
                        width, height) / 1024) / 8);
                break;
            default:
                // Only 1 to 3 are valid, and the slider's level table produces exactly these.
                throw new IllegalArgumentException("Invalid CompressLevel:" + compressLevel);
        }

        // The output dimensions differ from the source label only when level 3 halves them.
        afterInfoText.setText(String.format(Locale.getDefault(),
                "%s %d x %d", DateTimeUtils.formatFileSize(1, compressed),
                width, height));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started for request code 274 returns OK, this screen reports OK to its
        // own caller and closes.
        if (requestCode == 274 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_preview);

        Intent intent = getIntent();
        // The list comes as a serializable ArrayList under "vlpa:video_list"; a null or empty list
        // ends the screen before the presenter is asked for anything.
        ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) intent.getSerializableExtra("vlpa:video_list");
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        ((ICompressPreviewPresenter) presenterDelegate.getPresenter()).queryVideoInfo(list);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on each return to the screen and keeps only the videos that pass ItemFilter(1). If none
     * were dropped nothing changes, and if all were dropped the screen closes. Otherwise both the
     * working list and the adapter are replaced, and UiActionRunnable(this, 9) runs once the
     * adapter has committed the new list.
     */
    @Override
    public void onStart() {
        super.onStart();
        List<VideoInfo> list = (List<VideoInfo>) videos.stream()
                .filter(new ItemFilter(1))
                .collect(Collectors.toList());
        // The filtered list is a subset of videos, so equal sizes mean nothing was removed.
        if (list.size() == videos.size()) {
            return;
        }

        if (list.isEmpty()) {
            finish();
            return;
        }

        videos.clear();
        videos.addAll(list);
        adapter.submitList(list, new UiActionRunnable(this, 9));
    }

    public final class VideoThumbViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0x0;

        public final ImageView thumbImage;

        public VideoThumbViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    /**
     * Reads one video's duration, size and rotation from the file into its VideoInfo. The last one
     * to finish stops the executor and shows the first video again with the values read.
     */
    public static final class VideoInfoLoader implements Runnable {
        public final VideoCompressPreviewActivity activity;
        public final VideoInfo video;
        /**
         * Shared by all loaders of one batch; it starts at the number of videos submitted.
         */
        public final java.util.concurrent.atomic.AtomicInteger countDown;
        public final java.util.concurrent.ExecutorService executor;

        public VideoInfoLoader(VideoCompressPreviewActivity activity, VideoInfo video,
                               java.util.concurrent.atomic.AtomicInteger countDown,
                               java.util.concurrent.ExecutorService executor) {
            this.activity = activity;
            this.video = video;
            this.countDown = countDown;
            this.executor = executor;
        }

        @Override
        public void run() {
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            try {
                // A bad path or an unparsable number throws a RuntimeException, which is swallowed
                // so the countdown below still runs. Fields that were not parsed keep their
                // earlier values.
                retriever.setDataSource(video.data);
                String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                String width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotation = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // Duration in milliseconds, as MediaStore gives it.
                if (duration != null) video.duration = Long.parseLong(duration);
                if (width != null) video.width = Integer.parseInt(width);
                if (height != null) video.height = Integer.parseInt(height);
                // The rotation is stored in orientation, which showPreviewAt and
                // updateCompressInfo reduce with % 180.
                if (rotation != null) video.orientation = Integer.parseInt(rotation);
            } catch (RuntimeException ignore) {
            } finally {
                // release has its own try so that a failure there cannot skip the countdown.
                try {
                    retriever.release();
                } catch (Exception ignore) {
                }
            }
            // decrementAndGet is atomic, so only one task sees zero however the tasks interleave.
            if (countDown.decrementAndGet() == 0) {
                executor.shutdown();
                // The result is applied on the UI thread. The check is repeated there because the
                // screen may have closed while files were read. Page 0 is redrawn so it shows the
                // values just read.
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing() && !activity.videos.isEmpty()) {
                        activity.showPreviewAt(0);
                    }
                });
            }
        }
    }
}
