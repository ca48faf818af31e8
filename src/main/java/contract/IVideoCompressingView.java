/*
 * Declares the compressing screen's view calls for a run: list loading, service connect and
 * disconnect, progress and result per video, completion, and then the saving of the results.
 */
package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.videocompress.model.VideoInfo;
import videocompress.VideoCompressResult;

/**
 * The compressing screen: follows the compress service, each video's progress and result, and the
 * saving of the results.
 */
public interface IVideoCompressingView extends BaseView {
    Context getContext();

    void showLoading();

    void showVideoList(List<VideoInfo> videoInfoList);

    void onCompressServiceConnected();

    void onCompressServiceDisconnected();

    /**
     * progress belongs to the given VideoInfo, so each video is tracked apart.
     */
    void updateCompressProgress(VideoInfo videoInfo, int progress);

    void showCompressResult(VideoCompressResult compressResult);

    void refreshVideoItem(VideoInfo videoInfo);

    void onCompressCompleted();

    void hideLoadingDialog();

    void showSavingProgress();

    /**
     * totalCount is how many results were saved, and replaced tells which way they were saved.
     */
    void onSaveFinished(int totalCount, boolean replaced);
}
