package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ora.lib.videocompress.model.VideoInfo;

import business.VideoCompressController;

import contract.ICompressPreviewPresenter;
import contract.ICompressPreviewView;


import java.util.ArrayList;

import mvp.BasePresenter;

import mvp.BaseView;

public class CompressPreviewPresenter extends BasePresenter implements ICompressPreviewPresenter {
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
        VideoCompressController queryHelper = this.queryHelper;
        // Each video's size and rotation are read on their own thread; the list reaches the view on
        // the main thread, unless it has gone meanwhile.
        new Thread(() -> {
            java.util.List<VideoInfo> videos = queryHelper.queryVideoInfo(arrayList);
            handler.post(() -> {
                ICompressPreviewView currentView = (ICompressPreviewView) this.view;
                if (currentView != null) {
                    currentView.showVideoList(videos);
                }
            });
        }, "queryVideoWidthId").start();
    }

    @Override
    public void onDropView() {
        this.context = null;
        this.queryHelper = null;
    }
}
