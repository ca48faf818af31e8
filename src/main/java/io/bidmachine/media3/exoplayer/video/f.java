/*
 * Ends the Wi-Fi security scan screen once every check has run. It stops the scan animation and
 * keeps only the items with a nonzero riskType. When no risk is left, it shows the safe views and
 * a second later hands over to the result page. Otherwise it moves the flipper to the risk view
 * and fills its list with those risks.
 */
package io.bidmachine.media3.exoplayer.video;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Vector;

import model.RiskItem;
import ora.lib.wifisecurity.ui.activity.RiskListAdapter;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shows the end of a Wi-Fi security scan: with no risk the safe state and then the result page,
 * otherwise the list of the risks found with the choice to keep or change the network.
 */
public final class f implements Runnable {
    public final int kind;
    public final WifiSecurityMainActivity activity;
    /**
     * Every checked item, risky or not; each entry is cast to RiskItem, so it must hold nothing
     * else.
     */
    public final Vector items;

    public f(int kind, WifiSecurityMainActivity activity, Vector items) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // The animation is cancelled first, in both outcomes, before any view is swapped.
        activity.beldeRenView.cancelAnimation();
        ArrayList risks = new ArrayList();
        for (Object entry : items) {
            // A riskType of 0 counts as no risk; for example, items with types 0, 2 and 0 leave
            // one risk.
            if (((RiskItem) entry).riskType != 0) {
                risks.add(entry);
            }
        }
        // An empty items vector also lands here and is treated as a safe network.
        if (risks.isEmpty()) {
            activity.flipper.setVisibility(View.GONE);
            activity.riskResultView.setVisibility(View.GONE);
            activity.safeContainer.setVisibility(View.VISIBLE);
            activity.okIconView.setVisibility(View.VISIBLE);
            // The safe state stays on screen for 1000 ms before onTaskResultAfterAd runs on the
            // activity's handler.
            activity.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onTaskResultAfterAd();
                }
            }, 1000L);
            return;
        }
        // The child is looked up by index, so the flipper shows the risk view wherever it sits
        // among its children.
        activity.flipper.setDisplayedChild(activity.flipper.indexOfChild(activity.riskResultView));
        RecyclerView list = activity.findViewById(R.id.rv_risk_items);
        // If the layout has no list with that id, the flipper still switches but no rows are
        // shown.
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new RiskListAdapter(risks));
        }
    }
}
