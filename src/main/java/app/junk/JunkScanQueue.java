/*
 * Tracks junk scan work that is still in flight. Request groups push supplier-backed requests onto
 * one shared queue, and each finished task reports back through onTaskFinished. A finished item
 * whose key was still active and whose counter is positive is forwarded to the listener. Once no
 * active keys remain, the executor is shut down and dropped. onTaskFinished is synchronized on the
 * queue, while enqueue is synchronized per group.
 */
package app.junk;

import android.content.Context;

import app.analytics.Logger2;
import app.model.AppItem;

import util.function.Consumer2;
import java.util.function.Supplier;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import androidx.documentfile.provider.DocumentFile;

public final class JunkScanQueue {

    public static final Logger2 LOG = Logger2.forClass(JunkScanQueue.class);
    /**
     * Twice the processor count plus two, e.g. 10 threads on a 4-core device.
     */
    public final int maxThreads = Runtime.getRuntime().availableProcessors() * 2 + 2;
    public final ConcurrentLinkedQueue<PendingRequest> requestQueue = new ConcurrentLinkedQueue<>();
    public final Context context;
    public final HashSet activeKeys = new HashSet();
    public Supplier<Boolean> resultCallback;
    public Consumer2<AppItem> listener;
    public ExecutorService executor;

    public JunkScanQueue(Context context) {
        this.context = context;
    }

    public final synchronized void onTaskFinished(AppItem item) {
        // remove returns false for a key already cleared, so a second report of the same item
        // never reaches the listener; items with a zero counter are also dropped.
        if (this.activeKeys.remove(item.packageName) && item.counter.get() > 0) {
            Consumer2<AppItem> consumer;
            if ((consumer = this.listener) != null) {
                try {
                    consumer.accept(item);
                } catch (Exception e) {
                    // A listener failure is logged and swallowed so the shutdown check below still
                    // runs.
                    LOG.error(null, e);
                }
            }
        }
        // Shut the pool down once no keys are left
        if (this.activeKeys.isEmpty()) {
            ExecutorService threadPoolExecutor1;
            if ((threadPoolExecutor1 = this.executor) != null && !threadPoolExecutor1.isShutdown()) {
                this.executor.shutdown();
                // Nulling the field stops later calls on an empty set from touching the stopped
                // pool.
                this.executor = null;
            }
        }
    }

    /**
     * Inner, not static, so enqueue can reach the outer instance's requestQueue.
     */
    public final class RequestGroup {
        public final String groupName, groupId;
        public final HashSet<PendingRequest> groupRequests = new HashSet<>();
        public long pendingBytes = 0;

        public RequestGroup(String groupName, String groupId) {
            this.groupName = groupName;
            this.groupId = groupId;
        }

        public final synchronized void enqueue(Supplier<List<DocumentFile>> supplier2) {
            PendingRequest request = new PendingRequest(this, supplier2);
            // Each request is recorded both in its own group and on the shared queue.
            this.groupRequests.add(request);
            requestQueue.add(request);
        }
    }

    public static final class PendingRequest {
        public final RequestGroup group;
        public final Supplier<List<DocumentFile>> callback;

        public PendingRequest() {
            throw null;
        }

        public PendingRequest(RequestGroup group, Supplier callback) {
            this.group = group;
            this.callback = callback;
        }
    }
}
