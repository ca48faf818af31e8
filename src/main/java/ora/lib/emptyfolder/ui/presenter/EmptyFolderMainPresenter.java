/*
 * Scans for empty folders with FindEmptyFoldersTask when onCleanFinished is called. Each progress
 * count goes to the view's showMessage and the final list to showAppList. Callbacks re-read the
 * presenter's view and stop when it is null; onDropView unhooks and cancels the scan.
 */
package ora.lib.emptyfolder.ui.presenter;

import app.junk.view.JunkActionView;
import app.junk.view.JunkAppListView;
import model.NamedFlag;
import app.emptyfolder.task.FindEmptyFoldersTask;
import app.analytics.Logger2;
import mvp.BasePresenter;

import java.util.List;

public class EmptyFolderMainPresenter extends BasePresenter<JunkAppListView> implements JunkActionView {
	public static final Logger2 LOG = Logger2.fromClass(EmptyFolderMainPresenter.class);

	public FindEmptyFoldersTask scanTask;
	public final FindEmptyFoldersTask.FindEmptyFoldersListener scanListener = new FindEmptyFoldersTask.FindEmptyFoldersListener() {
		@Override
		public void onFindEmptyFolderStart() {
		}

		@Override
		public void onFindEmptyFolderProgress(int count) {
			final JunkAppListView view = EmptyFolderMainPresenter.this.view;
			if (view == null) {
				return;
			}

			view.showMessage(count);
		}

		@Override
		public void onFindEmptyFolderFinished(List<NamedFlag> folders) {
			final JunkAppListView view = EmptyFolderMainPresenter.this.view;
			if (view == null) {
				return;
			}

			view.showAppList(folders);
		}
	};

	@Override
	public final void onCleanFinished() {
		final JunkAppListView view = this.view;
		if (view == null) {
			return;
		}
		// The task needs the view's context, so a scan only starts while a view is attached.
		scanTask = new FindEmptyFoldersTask(view.getContext());
		scanTask.listener = scanListener;
		androidx.browser.customtabs.b_2.q(scanTask, new Void[0]);
	}

	@Override
	public final void onDropView() {
		if (scanTask != null) {
			scanTask.listener = null;
			scanTask.cancel(true);
			scanTask = null;
		}
	}
}
