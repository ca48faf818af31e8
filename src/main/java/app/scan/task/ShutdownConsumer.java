/*
 * Last step of a scan: appends the pending entries to the target list and shuts down the executor.
 * After shutdown, tasks already submitted finish, but no new ones are accepted.
 */
package app.scan.task;

import util.function.Consumer2;
import model.NamedFlag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Consume result and shut down
 */
public final class ShutdownConsumer implements Consumer2 {

    public final List<NamedFlag> target;
    public final List<NamedFlag> extra;
    public final ExecutorService executorService;

    public ShutdownConsumer(ArrayList<NamedFlag> target, List<NamedFlag> pendingResults,
                            ExecutorService executorService) {
        this.target = target;
        this.extra = pendingResults;
        this.executorService = executorService;
    }

    @Override
    public final void accept(Object o) {
        Boolean done = (Boolean) o;
        // The pending entries go after any entries already in target, and keep their order.
        target.addAll(extra);
        executorService.shutdown();
    }
}
