// Stand-in for WorkManager's foreground runnable under a renamed name: its future and the worker asked for foreground info.
package foreground;

import androidx.work.ListenableWorker;

import futures.BaseFuture;

public class ForegroundRunnable {
    public final BaseFuture future = new BaseFuture();
    public final ListenableWorker worker;

    public ForegroundRunnable(ListenableWorker worker) {
        this.worker = worker;
    }
}
