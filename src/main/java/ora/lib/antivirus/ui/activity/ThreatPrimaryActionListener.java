/*
 * Handles the primary popup menu for one threat, where only item id 1 acts. That item passes the
 * threat to the main antivirus presenter's dismiss call, with the presenter looked up through the
 * parent listener's activity on each click.
 */
package ora.lib.antivirus.ui.activity;

import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import app.ui.widget.ActionPopupMenu;

public final class ThreatPrimaryActionListener implements ActionPopupMenu.ItemClickListener {
    public final AntivirusMainActivity.ThreatListener parentListener;
    public final ThreatData threatData;

    public ThreatPrimaryActionListener(AntivirusMainActivity.ThreatListener parentListener, RiskThreatData threatData) {
        this.parentListener = parentListener;
        this.threatData = threatData;
    }

    @Override
    public void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        // Any id other than 1 is ignored.
        switch (actionItem.id) {
            case 1:
                ((AntivirusMainPresenter) this.parentListener.mainActivity.presenterHolder.getPresenter()).onThreatDismissed(this.threatData);
                return;
            default:
                return;
        }
    }
}
