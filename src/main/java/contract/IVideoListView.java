/*
 * The presenter calls showLoading, then showVideos with the VideoInfo list it found; getContext
 * gives it the screen's context.
 */
package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.videocompress.model.VideoInfo;

/**
 * The video list screen of video compress: shows loading, then the videos found on the device.
 */
public interface IVideoListView extends BaseView {
    Context getContext();

    void showLoading();

    void showVideos(List<VideoInfo> videoInfoList);
}
