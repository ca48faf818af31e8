/*
 * A holder that can't be instantiated, for a nested Listener that adds no methods to
 * AppListLoadTask.Listener.
 */
package applockdata;

import app.applock.task.AppListLoadTask;

/**
 * The locked-app list load as its listeners name it; the loading is AppListLoadTask's.
 */
public final class LoadAppsTask {
    private LoadAppsTask() {
    }

    /** Receives the sorted locked apps through onLoadFinished. */
    public interface Listener extends AppListLoadTask.Listener {
    }
}
