/*
 * A reuse callback whose result and cancel handlers both do nothing, for callers that ignore the
 * outcome.
 */
package ora.lib.clipboardmanager.ui.activity;

import clipboard2.ClipContentReuseTask;

public final class NoOpClipActionListener implements ClipContentReuseTask.ReuseCallback {
    public NoOpClipActionListener() {
    }

    @Override
    public void onResult(boolean result) {
    }

    @Override
    public void onCancel() {
    }
}
