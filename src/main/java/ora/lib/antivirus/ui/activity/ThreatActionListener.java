/*
 * Handles the popup menu for one threat. Item id 1 dismisses the threat and id 2 ignores its app,
 * each through the main antivirus presenter, which is fetched at click time from the parent
 * listener's activity. Any other id does nothing.
 */
package ora.lib.antivirus.ui.activity;

import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import app.ui.widget.ActionPopupMenu;

public final class ThreatActionListener implements ActionPopupMenu.ItemClickListener {
    public final AntivirusMainActivity.ThreatListener parentListener;
    public final ThreatData threatData;

    /**
     * Accepts a RiskThreatData but stores it as the wider ThreatData that both presenter calls
     * take.
     */
    public ThreatActionListener(AntivirusMainActivity.ThreatListener parentListener, RiskThreatData threatData) {
        this.parentListener = parentListener;
        this.threatData = threatData;
    }

    @Override
    public void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        switch (actionItem.id) {
            case 1:
                ((AntivirusMainPresenter) this.parentListener.mainActivity.presenterHolder.getPresenter()).onThreatDismissed(this.threatData);
                return;
            case 2:
                ((AntivirusMainPresenter) this.parentListener.mainActivity.presenterHolder.getPresenter()).ignoreApp(this.threatData);
                return;
            default:
                return;
        }
    }
}
