package sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.WhiteListEntry;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

/**
 * The add button of a network in the whitelist bottom sheet: hands the network to the whitelist
 * screen's presenter, which stores it and reloads the list.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder viewHolder;
    public final WhiteListEntry item;

    public SheetClickListener(int kind, RecyclerView.ViewHolder viewHolder, WhiteListEntry item) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context = viewHolder.itemView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof WifiSecurityWhiteListActivity)) {
            return;
        }
        WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) context;
        ((WifiSecurityWhiteListPresenter) activity.presenterHolder.getPresenter()).addWhiteListEntry(item);
    }
}
