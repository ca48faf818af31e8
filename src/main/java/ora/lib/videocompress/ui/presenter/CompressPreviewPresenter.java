/*
 * Loads details for the videos chosen on the preview screen. onTakeView keeps the view's context
 * and builds a VideoCompressController; queryVideoInfo shows loading, runs the lookup on a new
 * thread and posts the list back through a main-thread handler. queryVideoInfo relies on
 * onTakeView having run first, since the controller is only created there, and onDropView clears
 * both fields again.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ora.lib.videocompress.model.VideoInfo;

import business.VideoCompressController;

import app.async.dispatch.DeferredActionRunnable;

import util.function.Consumer2;

import contract.ICompressPreviewPresenter;
import contract.ICompressPreviewView;


import java.util.ArrayList;

import mvp.BasePresenter;

import mvp.BaseView;

public class CompressPreviewPresenter extends BasePresenter implements ICompressPreviewPresenter {
    /**
     * Bound to the main looper, so results from the worker thread reach the view on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public VideoCompressController queryHelper;

    @Override
    public void onTakeView(BaseView baseView) {
        this.context = ((ICompressPreviewView) baseView).getContext();
        this.queryHelper = new VideoCompressController(context);
    }

    @Override
    public void queryVideoInfo(ArrayList arrayList) {
        ICompressPreviewView view = (ICompressPreviewView) this.view;
        if (view != null) {
            view.showLoading();
        }
        // The controller is read into a local, so the worker keeps its own reference even after
        // onDropView clears the field.
        VideoCompressController queryHelper = this.queryHelper;
        // The chosen videos' ids are looked up in the media store on their own thread; the list
        // reaches the view on the main thread, unless it has gone meanwhile.
        Consumer2<java.util.List<VideoInfo>> callback = videos -> handler.post(() -> {
            ICompressPreviewView currentView = (ICompressPreviewView) this.view;
            if (currentView != null) {
                currentView.showVideoList(videos);
            }
        });
        new Thread(new DeferredActionRunnable(queryHelper, arrayList, callback, 16), "queryVideoWidthId").start();
    }

    @Override
    public void onDropView() {
        // Clearing these does not stop a lookup already running; it still posts its result, and
        // the posted task checks the view again.
        this.context = null;
        this.queryHelper = null;
    }
}
