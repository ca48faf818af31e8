/*
 * Runs tasks pulled from a TaskProvider on a fixed pool, with at most threadCount tasks in flight.
 * startTasks submits the first batch by consecutive indices. Each worker, once its task ends,
 * either shuts the pool down when the provider reports finished or cancelled, or fetches and
 * submits the next task. getTask and onTaskResult are called under the runner's lock, so the
 * provider sees them one at a time; isFinished and isCancelled are called without it. Shutting the
 * pool down is what lets awaitTermination in awaitAll return before its timeout.
 */
package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskRunner<ReturnValue, Task extends TaskRunner.Task2<ReturnValue>> {
    public static final Logger2 LOG = Logger2.logLevel(TaskRunner.class);
    /**
     * Number of workers that have ended, counted whether or not their task threw.
     */
    public final AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Next index passed to getTask, shared by startTasks and every worker.
     */
    public final AtomicInteger taskIndex = new AtomicInteger(0);
    public final ExecutorService executor;
    public final TaskProvider<Task, ReturnValue> provider;
    /**
     * Also the cap on tasks in flight, since each worker submits at most one follow-up.
     */
    public final int threadCount;

    public TaskRunner(int threadCount, TaskProvider<Task, ReturnValue> taskProvider) {
        this.threadCount = threadCount;
        this.provider = taskProvider;
        this.executor = Executors.newFixedThreadPool(threadCount);
    }

    public final boolean startTasks() {
        boolean started = false;
        for (int i = 0; i < this.threadCount; i++) {
            Task task;
            synchronized (this) {
                // The index is atomic on its own; the lock serialises the provider's getTask
                // calls.
                task = this.provider.getTask(this.taskIndex.getAndIncrement());
            }
            if (task == null) {
                break;
            }
            this.executor.execute(new TaskWorker(task));
            started = true;
        }
        // Example: threadCount 4 and a provider with two tasks. Indices 0 and 1 are submitted,
        // index 2 returns null, the loop stops and true is returned. Only when index 0 yields null
        // is the pool shut down and false returned.
        if (!started) {
            this.executor.shutdown();
            this.executor.shutdownNow();
        }
        return started;
    }

    public final void awaitAll() {
        // Blocks up to ten hours for the workers to shut the pool down. An interrupt is logged and
        // ends the wait early.
        if (startTasks()) {
            try {
                this.executor.awaitTermination(10, TimeUnit.HOURS);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
    }

    public interface TaskProvider<Task, ReturnValue> {
        Task getTask(int i);

        /**
         * Consulted only after a task ends and isFinished returned false.
         */
        boolean isCancelled();

        /**
         * Receives the completion count, so a provider expecting n tasks can return true when i
         * reaches n.
         */
        boolean isFinished(int i);

        void onTaskResult(int i, Task2 task, Object result);
    }

    public abstract static class Task2<ReturnValue> {
        public abstract ReturnValue execute();
    }

    public final class TaskWorker implements Runnable {
        public final Task task;

        public TaskWorker(Task task) {
            this.task = task;
        }

        @Override
        public final void run() {
            LOG.debug("Task start, " + Thread.currentThread().getName());
            ReturnValue retVal = null;
            boolean executed = false;
            try {
                retVal = this.task.execute();
                executed = true;
            } catch (RuntimeException e) {
                LOG.error(null, e);
            }
            // The completion count, not the task index, is what isFinished and onTaskResult
            // receive, so results arrive numbered 1, 2, 3 in finish order. A task that threw
            // still counts but delivers no result.
            int completed = TaskRunner.this.completedCount.incrementAndGet();
            if (executed) {
                synchronized (TaskRunner.this) {
                    TaskRunner.this.provider.onTaskResult(completed, this.task, retVal);
                }
            }
            if (TaskRunner.this.provider.isFinished(completed)) {
                // Checked before and again under the lock so that workers finishing together shut
                // the pool down once. shutdownNow also interrupts workers still running.
                if (!TaskRunner.this.executor.isShutdown()) {
                    synchronized (TaskRunner.this) {
                        if (!TaskRunner.this.executor.isShutdown()) {
                            TaskRunner.this.executor.shutdown();
                            TaskRunner.this.executor.shutdownNow();
                        }
                    }
                }
                LOG.debug("All tasks done!");
            } else if (TaskRunner.this.provider.isCancelled()) {
                if (!TaskRunner.this.executor.isShutdown()) {
                    synchronized (TaskRunner.this) {
                        if (!TaskRunner.this.executor.isShutdown()) {
                            TaskRunner.this.executor.shutdown();
                            TaskRunner.this.executor.shutdownNow();
                        }
                    }
                }
                LOG.debug("Tasks cancelled!");
            } else {
                Task next;
                synchronized (TaskRunner.this) {
                    // Continues the sequence from startTasks. With threadCount 4, the first worker
                    // to finish fetches index 4.
                    next = TaskRunner.this.provider.getTask(TaskRunner.this.taskIndex.getAndIncrement());
                }
                if (next != null) {
                    // The fixed pool queues this worker until a thread is free, possibly the
                    // current one once run returns.
                    TaskRunner.this.executor.execute(new TaskWorker(next));
                } else {
                    LOG.debug("No more tasks to do.");
                }
            }
            LOG.debug("Task end, " + Thread.currentThread().getName());
        }
    }
}
