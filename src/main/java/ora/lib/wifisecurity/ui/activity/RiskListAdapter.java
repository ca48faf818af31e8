/*
 * A RecyclerView adapter that shows the ssid of each RiskItem in a RiskViewHolder declared by
 * WifiSecurityMainActivity. The list passed in is stored as given, not copied, so any later change
 * to it shows up on the next bind.
 */
package ora.lib.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.RiskItem;

import java.util.ArrayList;
import java.util.List;

public final class RiskListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must all be RiskItem; onBindViewHolder casts each one and fails with
     * a ClassCastException otherwise.
     */
    public final List items;

    public RiskListAdapter(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new WifiSecurityMainActivity.RiskViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WifiSecurityMainActivity.RiskViewHolder viewHolder = (WifiSecurityMainActivity.RiskViewHolder) holder;
        // Only the ssid is shown; other RiskItem fields are not used for display.
        String label = ((RiskItem) items.get(position)).ssid;
        viewHolder.riskMessageView.setText(label);
    }
}
