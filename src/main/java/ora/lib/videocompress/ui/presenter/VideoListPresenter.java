/*
 * Loads the device's video list for the album screen. onTakeView keeps the view's context and
 * creates a VideoCompressController; loadVideos shows loading, queries on a worker thread, then
 * posts the list to the view through a main-thread handler. loadVideos needs onTakeView to have
 * run first, since only onTakeView creates the controller.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import ora.lib.videocompress.model.VideoInfo;

import business.VideoCompressController;

import contract.IVideoListPresenter;
import contract.IVideoListView;

import mvp.BasePresenter;

import mvp.BaseView;

public class VideoListPresenter extends BasePresenter implements IVideoListPresenter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public VideoCompressController queryHelper;

    @Override
    public void onTakeView(BaseView baseView) {
        this.context = ((IVideoListView) baseView).getContext();
        this.queryHelper = new VideoCompressController(context);
    }

    @Override
    public void loadVideos() {
        IVideoListView view = (IVideoListView) this.view;
        if (view != null) {
            view.showLoading();
        }
        // Copied to a local, so the worker keeps the controller even after onDropView clears the
        // field.
        VideoCompressController queryHelper = this.queryHelper;
        // The album is read on its own thread; the list reaches the view on the main thread, unless
        // the view has gone meanwhile.
        new Thread(() -> {
            List<VideoInfo> videos = queryHelper.queryVideos();
            handler.post(() -> {
                IVideoListView currentView = (IVideoListView) this.view;
                if (currentView != null) {
                    currentView.showVideos(videos);
                }
            });
        }, "queryVideoInAlbum").start();
    }

    @Override
    public void onDropView() {
        // Clearing these does not stop a running load; it still posts to the handler, and the
        // posted task checks the view again.
        this.context = null;
        this.queryHelper = null;
    }
}
