/*
 * Deletes a given list of empty folders through DeleteEmptyFoldersTask and reports the start and
 * the result to the attached view. The listener re-reads the presenter's view on every callback
 * and does nothing once it is null. onDropView unhooks and cancels the task.
 */
package ora.lib.emptyfolder.ui.presenter;

import app.junk.view.JunkDetailView;
import app.junk.view.JunkListView;
import model.NamedFlag;
import app.emptyfolder.task.DeleteEmptyFoldersTask;
import mvp.BasePresenter;

import java.util.List;

public class CleanEmptyFolderPresenter extends BasePresenter<JunkDetailView> implements JunkListView {
	public DeleteEmptyFoldersTask cleanTask;
	public final DeleteEmptyFoldersTask.DeleteEmptyFoldersListener cleanListener = new DeleteEmptyFoldersTask.DeleteEmptyFoldersListener() {
		private JunkDetailView getView() {
			return CleanEmptyFolderPresenter.this.view;
		}

		@Override
		public void onDeleteEmptyFolderStart() {
			final JunkDetailView view = getView();
			if (view == null) {
				return;
			}

			view.showLoadingView();
		}

		@Override
		public void onDeletedEmptyFolders(int deletedCount) {
			final JunkDetailView view = getView();
			if (view == null) {
				return;
			}

			// The number of deleted folders is handed to the view through showErrorCode.
			view.showErrorCode(deletedCount);
		}
	};

	@Override
	public final void showJunkList(List<NamedFlag> junkListObj) {
		final JunkDetailView view = this.view;
		if (view == null) {
			return;
		}
		cleanTask = new DeleteEmptyFoldersTask(view.getContext(), junkListObj);
		cleanTask.listener = cleanListener;
		androidx.browser.customtabs.b_2.q(cleanTask, new Void[0]);
	}

	@Override
	public final void onDropView() {
		if (cleanTask != null) {
			// The listener is cleared before cancelling, so the task no longer refers back to this
			// presenter. The field is nulled so a second drop does nothing.
			cleanTask.listener = null;
			cleanTask.cancel(true);
			cleanTask = null;
		}
	}
}
