/*
 * Runs as a bound service that compresses videos on a private HandlerThread. Clients talk to it
 * only through a Messenger. Message 1 reads the paths and compression level from its Bundle and
 * starts an Rx pipeline. That pipeline reports back to replyTo: code 3 when work starts, sampled
 * progress as code 4, and errors and completion through their own consumers. Every subscription is
 * kept in a DisposableBag, so a later message 2 can cancel all running work and then stop the
 * service.
 */
package ora.lib.videocompress.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import compressor.CompressCallable;
import compressor.VideoCompressor;

import videocompress.VideoCompressResult;

import completion.CompleteAction;

import disposal.DisposableBag;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.consent.CallbackDispatcher;

import progress.ProgressSender;

import schedulers.SchedulerProvider;

public class VideoCompressService extends Service {
    public static final int defaultValue = 0;
    public HandlerThread workerThread;
    public Messenger messenger;
    public VideoCompressor compressor;
    
    /**
     * Sends one progress value, as code 4 with key compress_progress, to a client Messenger. A
     * RemoteException means the client process is gone, and it is ignored so that reporting never
     * breaks the caller.
     */
    public static void sendProgress(Messenger messenger, int progress) {
        try {
            Message message = Message.obtain(null, 4);
            Bundle bundle = new Bundle();
            bundle.putInt("compress_progress", progress);
            message.setData(bundle);
            messenger.send(message);
        } catch (RemoteException remoteException) {
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The binder comes from the Messenger built in onCreate, so binding works only after
        // onCreate has run.
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.compressor = new VideoCompressor(getApplicationContext());
        // The thread must be started before getLooper is called, because the handler needs the
        // looper of a running thread; that is why these steps come in this order.
        this.workerThread = new HandlerThread("VideoCompressServiceWorker");
        this.workerThread.start();
        // All incoming client messages are handled on the worker thread, not on the main thread.
        this.messenger = new Messenger(new CompressHandler(this, this.workerThread.getLooper()));
    }

    @Override
    public final void onDestroy() {
        // Quitting the looper stops any further messages from being handled. The field is cleared
        // so that a second destroy skips the quit.
        if (this.workerThread != null) {
            this.workerThread.quit();
            this.workerThread = null;
        }
        super.onDestroy();
    }

    public static final class CompressHandler extends Handler {
        public static final int defaultCode = 0;
        public final DisposableBag disposables = new DisposableBag();
        /**
         * The handler holds the service weakly, so a queued message cannot keep a destroyed
         * service alive. Each branch checks for null before using the service.
         */
        public final WeakReference<VideoCompressService> serviceRef;

        public CompressHandler(VideoCompressService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void handleMessage(Message message) {
            int compressType;
            Messenger replyTo;
            switch (message.what) {
                case 1: {
                    // Message 1 carries compress_type, input_path, output_path and an optional
                    // compress_level. When the level is missing it defaults to 2.
                    compressType = message.getData().getInt("compress_type");
                    String inputPath = message.getData().getString("input_path");
                    String outputPath = message.getData().getString("output_path");
                    int compressLevel = message.getData().getInt("compress_level", 2);
                    // Every reply for this job, including start, progress, error and completion,
                    // goes to the client Messenger that sent the request.
                    replyTo = message.replyTo;
                    switch (compressType) {
                        case 1: {
                            // If the service has already been collected, the request is dropped
                            // without a reply.
                            VideoCompressService service = this.serviceRef.get();
                            if (service == null) break;
                            Context context = service.getApplicationContext();
                            VideoCompressResult compressStatus = new VideoCompressResult();
                            // Code 3 tells the client that compression has begun, before any
                            // progress arrives. A dead client is ignored here too.
                            try {
                                replyTo.send(Message.obtain(null, 3));
                            } catch (RemoteException remoteException) {
                            }
                            VideoCompressor compressor = service.compressor;
                            CompressCallable taskRunner = new CompressCallable(compressor, inputPath, compressLevel, outputPath);
                            // The compression itself runs on the worker scheduler. This handler
                            // thread only sets up the pipeline and returns at once.
                            Observable<Integer> compressComplete = Observable.create(taskRunner).subscribeOn(SchedulerProvider.workerScheduler);
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            Scheduler scheduler = SchedulerProvider.timerScheduler;
                            if (unit == null) {
                                throw new NullPointerException("unit is null");
                            }
                            if (scheduler == null) {
                                throw new NullPointerException("scheduler is null");
                            }
                            // Sampling cuts progress down to at most one value per interval; for
                            // example, if 10, 20 and 35 arrive in one interval, only 35 is sent.
                            // Because emitLast is true, the last pending value is still sent when
                            // the stream completes.
                            Observable<Integer> scheduled = compressComplete.sample(SchedulerProvider.PROGRESS_INTERVAL_MS, unit, scheduler, true);
                            ProgressSender progressConsumer = new ProgressSender(replyTo, 4);
                            CallbackDispatcher errorConsumer = new CallbackDispatcher(outputPath, compressStatus, context, replyTo);
                            CompleteAction completeConsumer = new CompleteAction(compressStatus, outputPath, inputPath, context, replyTo);
                            // Progress, error and completion each go to their own consumer, all
                            // holding replyTo. The error and completion consumers also share
                            // compressStatus and the output path.
                            Disposable compressDisposable = scheduled.subscribe(progressConsumer::accept, errorConsumer::accept, completeConsumer::run);
                            // Keeping the disposable here is what lets a later message 2 cancel
                            // this job.
                            this.disposables.add(compressDisposable);
                            break;
                        }
                        case 2: {
                            // Type 2 always throws, and the exception is raised on the worker
                            // thread.
                            throw new RuntimeException("Don't use RxFFmpeg for now!");
                        }
                    }
                    break;
                }
                case 2: {
                    // Cancels every running compression before stopping, so no more progress is
                    // sent after the stop request.
                    this.disposables.disposeAll();
                    VideoCompressService service = this.serviceRef.get();
                    if (service == null) break;
                    service.stopSelf();
                    break;
                }
                default: {
                    // Unknown message codes fall through to the default Handler behaviour.
                    super.handleMessage(message);
                    break;
                }
            }
        }
    }

}
