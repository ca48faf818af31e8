/*
 * Declares the compressing screen's presenter calls: startCompress takes one VideoInfo at a time
 * with its compress level, cancelCompress stops the run, and saveCompressResults receives the
 * results with replace choosing between replacing and saving.
 */
package contract;

import java.util.ArrayList;

import mvp.Presenter;
import ora.lib.videocompress.model.VideoInfo;

/**
 * Presenter of the compressing screen: reads the videos, hands each one to the compress service,
 * cancels it, and saves or replaces with the results.
 */
public interface IVideoCompressingPresenter extends Presenter {
    void queryVideoInfo(ArrayList videoList);

    void startCompress(VideoInfo videoInfo, int compressLevel);

    void waitForServiceConnected();

    void cancelCompress();

    void saveCompressResults(ArrayList results, boolean replace);
}
