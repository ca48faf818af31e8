/*
 * Runs one of three jobs chosen by type. payload is cast to the object the job acts on, and arg is
 * that job's integer input. Type 0 reacts to an audio focus change, type 1 refreshes a recycle bin
 * view, and any other type moves a video compression queue forward.
 */
package app.async.dispatch;

import java.util.ArrayList;

import app.dispatch.AudioSettings;
import compression.VideoCompressPresenter;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import contract.RecycleBinView;

@SuppressWarnings("java:S106")
public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object payload;
    public final int arg;


    public TaskRunnable(final Object payload, final int arg, final int type) {
        this.type = type;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final androidx.media3.exoplayer.b_2.a_2 wrapper = (androidx.media3.exoplayer.b_2.a_2) payload;
                final int answer = arg;
                final androidx.media3.exoplayer.b_2 manager = wrapper.this$0;
                // arg uses the platform AudioManager focus codes: -3 is a loss that may duck, -2 a
                // transient loss, -1 a permanent loss and 1 a gain. A -3 joins the -2 path only
                // when audio settings exist with content type 1; otherwise it calls d(3) and
                // returns.
                if (answer == -3 || answer == -2) {
                    if (answer != -2) {
                        final AudioSettings audioSettings = manager.d;
                        if (audioSettings == null || audioSettings.contentType != 1) {
                            manager.d(3);
                            return;
                        }
                    }
                    manager.b(0);
                    manager.d(2);
                } else if (answer == -1) {
                    manager.b(-1);
                    manager.a();
                } else if (answer != 1) {
                    android.support.v4.media.session.a_2.j("Unknown focus change type: ", answer, "AudioFocusManager");
                } else {
                    manager.d(1);
                    manager.b(1);
                }
                return;
            }
            case 1: {
                final ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) payload;
                final RecycleBinView view = (RecycleBinView) presenter.view;
                // With no view attached nothing runs; otherwise the view is notified before the
                // screenshots are reloaded.
                if (view != null) {
                    view.onDataChanged();
                    presenter.reloadScreenshots();
                }
                return;
            }
            default: {
                final VideoCompressingActivity activity = (VideoCompressingActivity) payload;
                // Once the activity is finishing, the chain stops and no further video is started.
                if (activity.isFinishing())
                    return;

                // arg is the index of the video just finished. With 3 videos, arg 1 gives 2 and
                // video 2 is compressed next, while arg 2 gives 3, which is past the end and
                // finishes compressing.
                final int answer2 = arg + 1;

                // If i have more videos to compress, compress the next one.
                final ArrayList videoInfoList = activity.videoInfoList;
                if (answer2 >= videoInfoList.size()) {
                    activity.finishCompressing();
                } else
                    ((VideoCompressPresenter) activity.presenterDelegate.getPresenter()).compressVideo((VideoInfo) videoInfoList.get(answer2), activity.compressLevel);
            }
        }
    }
}
