package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.z_2;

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
        VideoCompressController queryHelper = this.queryHelper;
        z_2 callback = new z_2(this, 3);
        queryHelper.getClass();
        new Thread(new io.bidmachine.media3.exoplayer.video.f_2(12, queryHelper, callback), "queryVideoInAlbum")
                .start();
    }

    @Override
    public void onDropView() {
        this.context = null;
        this.queryHelper = null;
    }
}
