package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.z_2;

import business.VideoCompressController;

import contract.ICompressPreviewPresenter;
import contract.ICompressPreviewView;

import app.async.dispatch.DeferredActionRunnable;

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
        z_2 callback = new z_2(this, 2);
        queryHelper.getClass();

        new Thread(new DeferredActionRunnable(queryHelper, arrayList, callback, 16), "queryVideoWidthId")
                .start();
    }

    @Override
    public void onDropView() {
        this.context = null;
        this.queryHelper = null;
    }
}
