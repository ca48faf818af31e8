/*
 * An AsyncTask base that funnels doInBackground through runInBackground into doTask, which returns
 * null unless overridden. Each main-thread callback fans out to several empty hooks in a fixed
 * order: start hooks, then completion hooks with the result. Cancellation calls only
 * onTaskCancelled.
 */
package task;

import android.os.AsyncTask;

import java.util.UUID;

/**
 * Base of the app's background tasks. The work runs in runInBackground (or doTask); the hooks
 * before and after it run on the main thread. A subclass overrides the hooks it needs, under
 * whichever of their names it uses; the others stay empty.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /** Names this run, for example to tag its progress dialog. */
    public final String taskId = UUID.randomUUID().toString();
    /** The same name, as some tasks read it. */
    public final String taskName = taskId;

    @Override
    public void onPreExecute() {
        // Called in this fixed order, so a subclass overriding several of these hooks can rely on
        // it.
        onTaskStart();
        onTaskStarted();
        onPreRun();
    }

    @Override
    public Result doInBackground(Params... params) {
        // A subclass may override either runInBackground or doTask. If it overrides neither, the
        // result is null.
        return runInBackground(params);
    }

    public Result runInBackground(Params[] params) {
        return doTask(params);
    }

    public Result doTask(Params[] params) {
        return null;
    }

    @Override
    public void onPostExecute(Result result) {
        onTaskComplete(result);
        onTaskFinished(result);
        onPostRun(result);
    }

    @Override
    public void onCancelled() {
        onTaskCancelled();
    }

    public void onTaskStart() {
    }

    public void onTaskStarted() {
    }

    public void onPreRun() {
    }

    public void onTaskComplete(Result result) {
    }

    public void onTaskFinished(Result result) {
    }

    public void onPostRun(Result result) {
    }

    public void onTaskCancelled() {
    }
}
