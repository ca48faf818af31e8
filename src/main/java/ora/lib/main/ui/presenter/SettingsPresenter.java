/*
 * Presenter with an empty constructor; loading the class only requests a logger for it.
 */
package ora.lib.main.ui.presenter;

import app.analytics.Logger2;
import mvp.BasePresenter;

public class SettingsPresenter extends BasePresenter<mvp.BaseView> {
    static {
        Logger2.getLogger(SettingsPresenter.class);
    }

	public SettingsPresenter() {
	
	}
}
