/*
 * Drives the ignore-list screen: it reloads the listed apps each time the screen starts and
 * removes single items on request, each through its own background task. Load events go to
 * taskListener and removal events go to taskCallback. Both tasks are held in fields so onDestroy
 * can detach their listeners and cancel them. The methods return early when no view is attached,
 * because the view's Context is needed to get the IgnoreListManager.
 */
package ora.lib.antivirus.ui.presenter;

import antivirus2.IgnoreListManager;

import antivirus.LoadAppsTask;
import antivirus.ToggleIgnoreTask;

import io.bidmachine.media3.exoplayer.k_2;

import app.analytics.Logger2;

import model.IgnoreListItem;

import app.antivirus.ui.AntivirusIgnoreListPresenter;
import app.antivirus.ui.AntivirusIgnoreListView;

import mvp.BasePresenter;

public class AntivirusIgnoreListMainPresenter extends BasePresenter<AntivirusIgnoreListView> implements
        AntivirusIgnoreListPresenter {
    public static final Logger2 LOG = Logger2.forClass(AntivirusIgnoreListMainPresenter.class);

    public LoadAppsTask loadTask;
    public ToggleIgnoreTask toggleIgnoreTask;

    /**
     * A single listener instance is shared by every load task, including the one started on each
     * onStart.
     */
    public final LoadAppsTask.Listener taskListener = new LoadAppsListener();

    /**
     * Listener of the task that loads the ignore list.
     */
    public final class LoadAppsListener implements LoadAppsTask.Listener {
        public final AntivirusIgnoreListMainPresenter presenter = AntivirusIgnoreListMainPresenter.this;
    }


    // Listener of the task that takes an item off the ignore list
    public final k_2 taskCallback = new k_2(this, 8);


    /**
     * The list is loaded each time the screen comes to the front, once its views are bound.
     */
    @Override
    public final void onStart() {
        loadApps();
    }

    @Override
    public final void loadApps() {
        AntivirusIgnoreListView view = this.view;
        if (view == null) {
            return;
        }

        loadTask = new LoadAppsTask();
		// Each load task is set up with useCache, the shared IgnoreListManager and the listener
		// before it is handed off, so that it is complete before it can run.
		loadTask.useCache = true;
		loadTask.manager = IgnoreListManager.getInstance(view.getContext());
        loadTask.listener = taskListener;
        androidx.browser.customtabs.b_2.q(loadTask, new Void[0]);
    }

	@Override
	public final void removeIgnoreItem(IgnoreListItem item) {
        AntivirusIgnoreListView view = this.view;
        if (view == null) {
            return;
        }

        ToggleIgnoreTask task = new ToggleIgnoreTask();
		task.manager = IgnoreListManager.getInstance(view.getContext());
		// add is set to false because this path only takes the item off the list.
		task.add = false;
		task.app = item;
        toggleIgnoreTask = task;
        task.listener = taskCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
	}

	@Override
    public final void onDestroy() {
        // The two tasks are torn down independently, since either one may never have been started
        // and so still be null.
        if (loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }

		if(toggleIgnoreTask != null){
			toggleIgnoreTask.listener = null;
            toggleIgnoreTask.cancel(true);
			toggleIgnoreTask = null;
		}
    }
}
