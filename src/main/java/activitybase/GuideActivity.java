/*
 * Makes sure the shared AppState singleton exists before the browser tab host's creation runs,
 * using double-checked locking on the AppState class.
 */
package activitybase;

import android.os.Bundle;

import mvp.BaseView;
import presenter.BrowserTabHost;

import state.AppState;

public abstract class GuideActivity<P extends BaseView> extends BrowserTabHost<P> {
    @Override
    public void onCreate(Bundle bundle) {
        if (AppState.instance == null) {
            synchronized (AppState.class) {
                if (AppState.instance == null) {
                    AppState.instance = new AppState();
                }
            }
        }
        super.onCreate(bundle);
    }
}
