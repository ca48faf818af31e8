/*
 * Adds progress-dialog hosting to the tab base activity: dialog listeners are looked up by tag in
 * a local map, and a task counts as active only while the registry still holds it.
 */
package activitybase;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import state.ProgressTask;
import state.ProgressTaskRegistry;

public abstract class ProgressDialogActivity extends BaseActivity implements ProgressDialogFragment.Host {
    public final HashMap progressDialogs = new HashMap();

    @Override
    public final ProgressDialogFragment.Listener getProgressDialogListener(String str) {
        return (ProgressDialogFragment.Listener) this.progressDialogs.get(str);
    }

    @Override
    public final boolean isTaskActive(String str) {
        // A missing entry and a cleared weak reference both mean the task is gone, so false is
        // returned before isActive is asked.
        WeakReference weakReference = (WeakReference) ProgressTaskRegistry.getInstance().tasks.get(str);
        if (weakReference == null || weakReference.get() == null) {
            return false;
        }
        return ((ProgressTask) weakReference.get()).isActive();
    }
}
