/*
 * Runs the compress screen's work against VideoCompressService. onTakeView binds the service;
 * commands travel as Messages through the Messenger the binding returns, and replies come back on
 * a main-thread Messenger handled by ReplyCallback. The compressing flag, set and cleared by
 * replies, decides whether a lost connection is reported to the view. Saving results and looking
 * up video info run on worker threads and post back through the main-thread handler. startCompress
 * needs the connection to be up, which waitForServiceConnected reports, and onDropView starts
 * temp-file cleanup, unbinds and drops every pending post.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import analytics.AnalyticsTracker;


import business.VideoCompressController;

import app.async.dispatch.DeferredActionRunnable;

import util.function.Consumer2;

import app.battery.widget.TempCleanupTask;


import contract.IVideoCompressingPresenter;
import contract.IVideoCompressingView;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import mvp.BasePresenter;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.service.VideoCompressService;

import mvp.BaseView;


import videocompress.VideoCompressResult;

public class VideoCompressingPresenter extends BasePresenter implements IVideoCompressingPresenter {
    /**
     * Holds the bound flag and the service Messenger, both set by the connection callbacks after
     * binding.
     */
    public final CompressServiceConnection connection = new CompressServiceConnection(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public VideoInfo videoInfo;
    /**
     * True between a 'started' reply and a result or failure reply; read only when the service
     * disconnects.
     */
    public boolean compressing = false;
    public VideoCompressController compressHelper;
    // Receives the replies of VideoCompressService
    public final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(),
            new ReplyCallback(this)));

    @Override
    public void onTakeView(BaseView baseView) {
        this.context = ((IVideoCompressingView) baseView).getContext();
        this.compressHelper = new VideoCompressController(context);
        Intent intent = new Intent(this.context, VideoCompressService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback
        // arrives later, so bound is still false right after this call.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void saveCompressResults(ArrayList arrayList, boolean replace) {
        // Without a view, nothing is saved at all.
        IVideoCompressingView view = (IVideoCompressingView) this.view;
        if (view == null) {
            return;
        }
        view.showSavingProgress();

        // Replacing and plain saving run on separate threads, but both report to the view the same
        // way: how many were asked for, and whether they replaced the originals.
        VideoCompressController compressHelper = this.compressHelper;
        // The count reported is the size of the requested list, not a count of the files the
        // controller actually saved.
        new Thread(() -> {
            compressHelper.saveResults(arrayList, replace);
            handler.post(() -> {
                IVideoCompressingView currentView = (IVideoCompressingView) this.view;
                if (currentView != null) {
                    currentView.onSaveFinished(arrayList.size(), replace);
                }
            });
        }, replace ? "save-compress-result-and-replace" : "save-compress-result").start();
    }

    @Override
    public void queryVideoInfo(ArrayList paths) {
        IVideoCompressingView view = (IVideoCompressingView) this.view;
        if (view != null) {
            view.showLoading();
        }

        // Read into a local, so the worker thread keeps its own reference to the controller.
        VideoCompressController helper = this.compressHelper;
        // The videos' ids are looked up in the media store on their own thread; the list reaches
        // the view on the main thread, unless it has gone meanwhile.
        Consumer2<java.util.List<VideoInfo>> callback = videos -> handler.post(() -> {
            IVideoCompressingView currentView = (IVideoCompressingView) this.view;
            if (currentView != null) {
                currentView.hideLoadingDialog();
                currentView.showVideoList(videos);
            }
        });
        new Thread(new DeferredActionRunnable(helper, paths, callback, 16), "queryVideoWidthId").start();
    }

    @Override
    public void cancelCompress() {
        // The Messenger is read before the bound check; a cancel while not bound is dropped
        // silently. Code 2 carries the reply Messenger, so the service can answer.
        Messenger serviceMessenger = this.connection.serviceMessenger;
        if (connection.bound) {
            Messenger myMessenger = this.replyMessenger;
            try {
                Message message = Message.obtain(null, 2);
                message.replyTo = myMessenger;
                serviceMessenger.send(message);
            } catch (RemoteException remoteException) {
                // A RemoteException is rethrown unchecked, so it reaches the caller instead of
                // being ignored.
                throw new RuntimeException(remoteException);
            }
        }
    }

    @Override
    public void startCompress(VideoInfo info, int compressLevel) {
        this.videoInfo = info;
        // The output goes next to the input file, named compressed- plus a 17-digit timestamp down
        // to the millisecond, so two starts in the same millisecond pick the same name.
        File inputFile = new File(videoInfo.data);

        File parent = inputFile.getParentFile();
        String outputLowName = "compressed-" + VideoCompressingPresenter.timeFormat
                .format(System.currentTimeMillis()) + ".mp4";
        File outputFile = new File(parent, outputLowName);

        // 将默认的待存放目标文件路径加入到缓存集合中
        Context context = this.context;
        String outputPath = outputFile.getAbsolutePath();
        // The stored path set is copied into a new HashSet before adding, since the set that
        // getStringSet returns must not be modified in place.
        Set<String> emptySet = Collections.emptySet();
        SharedPreferences sp = context.getSharedPreferences("video_compress", 0);
        if (sp != null) {
            emptySet = sp.getStringSet("temp_path_set", emptySet);
        }

        HashSet<String> pathSet;
        if (emptySet == null) {
            pathSet = new HashSet<>();
        } else {
            pathSet = new HashSet<>(emptySet);
        }
        pathSet.add(outputPath);

        // Mode 0 and MODE_PRIVATE are the same value, so the read and the write use the same
        // preferences file.
        SharedPreferences sp2 = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sp2 == null) {
            editor = null;
        } else {
            editor = sp2.edit();
        }

        if (editor != null) {
            editor.putStringSet("temp_path_set", pathSet);
            editor.apply();
        }

        // There is no bound check here: serviceMessenger is only set once onServiceConnected has
        // run.
        Messenger serviceMessenger = this.connection.serviceMessenger;
        Messenger replyMessenger = this.replyMessenger;
        String inputPath = inputFile.getAbsolutePath();
        outputPath = outputFile.getAbsolutePath();
        try {
            // Code 1 starts a job with the paths and level in its bundle; the service answers on
            // replyTo, which lands in ReplyCallback.
            Message message = Message.obtain(null, 1);
            Bundle data = new Bundle();
            data.putInt("compress_type", 1);
            data.putString("input_path", inputPath);
            data.putString("output_path", outputPath);
            data.putInt("compress_level", compressLevel);
            message.setData(data);
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        } catch (RemoteException remoteException) {
            throw new RuntimeException(remoteException);
        }
    }

    @Override
    public void waitForServiceConnected() {
        // Checks bound on the main thread every 300 ms until the service is connected, then
        // notifies the view once; if no view is attached at that moment, the polling ends without
        // notice. onDropView's removeCallbacksAndMessages also stops the polling.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connection.bound) {
                    IVideoCompressingView view = (IVideoCompressingView) VideoCompressingPresenter.this.view;
                    if (view != null) {
                        view.onCompressServiceConnected();
                    }
                } else {
                    VideoCompressingPresenter.this.handler.postDelayed(this, 300);
                }
            }
        });
    }

    @Override
    public void onDropView() {
        Context context = this.context;
        // Cleanup gets the context before it is nulled. Clearing the handler drops pending polls
        // and queued save or query deliveries, so results that finish after this never reach a
        // view.
        new Thread(new TempCleanupTask(context, 2), "clear-temp-files").start();
        context.unbindService(connection);
        this.context = null;
        this.handler.removeCallbacksAndMessages(null);
    }

    public static final class CompressServiceConnection implements ServiceConnection {
        public final VideoCompressingPresenter presenter;
        /**
         * Volatile, so the flag written by the connection callback is seen by any thread that
         * reads it.
         */
        public volatile boolean bound = false;
        public Messenger serviceMessenger;

        public CompressServiceConnection(VideoCompressingPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bound = true;
            serviceMessenger = new Messenger(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The view hears of the loss only while a compression is running, and the event is
            // logged only then too.
            bound = false;
            serviceMessenger = null;
            VideoCompressingPresenter thisPresenter = this.presenter;
            if (thisPresenter.compressing) {
                IVideoCompressingView view = (IVideoCompressingView) thisPresenter.view;
                if (view != null) {
                    view.onCompressServiceDisconnected();
                }
                AnalyticsTracker.getInstance().sendEvent("OTH_VideoCompressServiceDisconnect", null);
            }
        }
    }

    /**
     * Turns the service's replies into view calls: 3 the current video started, 4 its progress, 5
     * its result and 6 its failure (both carry the result under "compress_result").
     */
    public static final class ReplyCallback implements Handler.Callback {
        public final VideoCompressingPresenter presenter;

        public ReplyCallback(VideoCompressingPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean handleMessage(Message message) {
            IVideoCompressingView view = (IVideoCompressingView) presenter.view;
            VideoInfo videoInfo = presenter.videoInfo;
            Bundle data = message.getData();
            // The class loader is set before reading, so the Serializable result class can be
            // resolved from the bundle.
            data.setClassLoader(VideoCompressResult.class.getClassLoader());
            switch (message.what) {
                case 3:
                    // Code 3 marks the start of the current video's compression.
                    presenter.compressing = true;
                    if (view != null && videoInfo != null) {
                        view.refreshVideoItem(videoInfo);
                    }
                    return true;
                case 4:
                    if (view != null && videoInfo != null) {
                        // Progress is read from compress_progress; a missing key reads as 0.
                        view.updateCompressProgress(videoInfo, data.getInt("compress_progress"));
                    }
                    return true;
                case 5:
                case 6: {
                    // Clearing the flag means a later disconnect is no longer reported to the
                    // view.
                    presenter.compressing = false;
                    VideoCompressResult result = (VideoCompressResult) data.getSerializable("compress_result");
                    // The screen keys results by the video's own path; a failure does not carry it.
                    if (result != null && videoInfo != null) {
                        result.inputPath = videoInfo.data;
                    }
                    // A null result is still passed on to the view.
                    if (view != null) {
                        view.showCompressResult(result);
                    }
                    return true;
                }
                default:
                    // Returning false lets the Handler's own handleMessage see unknown codes.
                    return false;
            }
        }
    }

    /**
     * Shared by every presenter instance; it gives the digits from the year down to the
     * milliseconds, 17 in all.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
}
