/*
 * The presenter calls showLoading first and showVideoList once the VideoInfo entries are read;
 * getContext gives it the screen's context.
 */
package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.videocompress.model.VideoInfo;

/**
 * The compress preview screen: shows loading, then the chosen videos with their full details.
 */
public interface ICompressPreviewView extends BaseView {
    Context getContext();

    void showLoading();

    void showVideoList(List<VideoInfo> list);
}
