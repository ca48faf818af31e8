/*
 * A screen that lists white-listed Wi-Fi networks, plus a bottom-sheet fragment that offers other
 * networks to add. onCreate sets up a title-bar add button and the list, then asks the presenter
 * to loadWhiteList; the presenter answers through showLoading and showWhiteList. A removed entry
 * is taken out of the local list, while an added entry triggers a full reload and is dropped from
 * the fragment's candidate list. showAlternativeWifis fills that fragment, which is found by the
 * "AddWhiteListBottomSheetDialog" tag. Both lists use ListAdapter with
 * WhiteListEntry.DiffCallback, so every update is submitted as a fresh list copy.
 */
package ora.lib.wifisecurity.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFinishActivity;

import app.browser.task.BrowserClickListener;

import com.welvelix.common.ui.view.TitleBar;

import wificontract.WhiteListContract;
import wifiview.WhiteListView;

import app.ui.widget.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import wifimodel.WhiteListEntry;

import mvp.RequiresPresenter;


import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.dialog.BottomSheetDialogHostActivity;

import ui.layout.MiscHelper;

@RequiresPresenter(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends BaseFinishActivity<WhiteListContract> implements WhiteListView {
    public static final int INITIAL_VALUE = 0;
    public RecyclerView listView;
    public View headerView;
    public View emptyView;
    public TextView countView;

    /**
     * Main list adapter; row changes are computed by diffing with WhiteListEntry.DiffCallback.
     */
    public final ListAdapter adapter = new ListAdapter(new WhiteListEntry.DiffCallback()) {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new WhiteListViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WhiteListViewHolder viewHolder = (WhiteListViewHolder)holder;
            WhiteListEntry item = (WhiteListEntry) getItem(position);
            String label = item.ssid;
            viewHolder.labelView.setText(label);
            // A new remove listener is built on every bind, so a recycled holder always refers to
            // the entry it currently shows.
            ActionClickListener removeListener = new ActionClickListener(3,viewHolder, item);
            viewHolder.removeButton.setOnClickListener(removeListener);
        }
    };

    public WifiSecurityWhiteListActivity() {
    }

    @Override
    public final void showAlternativeWifis(List<WhiteListEntry> wifis) {
        // The fragment may not be showing; if the tag finds no AddWhiteListDialogFragment, the
        // candidates are ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialogFragment) {
            AddWhiteListDialogFragment dialog = (AddWhiteListDialogFragment) fragment;
            // loadingView is null until the fragment's onCreateView runs, so results that arrive
            // earlier are dropped.
            if (dialog.loadingView == null) {
                return;
            } else {
                dialog.loadingView.setVisibility(View.GONE);

                // A null or empty list shows the empty view instead of the list.
                if (wifis == null || wifis.isEmpty()) {
                    dialog.emptyView.setVisibility(View.VISIBLE);
                    dialog.listView.setVisibility(8);
                } else {
                    dialog.emptyView.setVisibility(8);
                    dialog.listView.setVisibility(0);
                    // A new list instance is needed because ListAdapter ignores a submit of the
                    // same list it already holds.
                    ArrayList newList = new ArrayList(wifis);
                    dialog.adapter.submitList(newList);
                }
            }
        }
    }

    @Override
    public final void onWhiteListItemRemoved(WhiteListEntry entry) {
        // The current list is copied, and the first entry equal to the removed one is taken out.
        // Submitting the copy lets the diff animate the removal.
        ArrayList currentList = new ArrayList(adapter.getCurrentList());
        currentList.remove(entry);
        adapter.submitList(currentList);
        // When the last entry goes, the header and list hide and the empty view shows; the count
        // text is not changed here.
        if (currentList.isEmpty()) {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(8);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showWhiteList(List<WhiteListEntry> list) {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // The count shows "0" for an empty list; in that branch the adapter keeps its previous
            // contents.
            countView.setText("0");
        } else {
            headerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(list.size()));
            // A copy is submitted so that later changes to the presenter's list cannot alter the
            // adapter's list.
            adapter.submitList(new ArrayList(list));
        }
    }

    @Override
    public final void showLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_white_list_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList items = new ArrayList();
        // The add button's listener is built with this activity and code 3.
        items.add(new TitleBar.TitleButton(new TitleBar.ButtonIcon(R.drawable.ic_vector_add), new TitleBar.ButtonText(R.string.add), new BrowserClickListener(this, 3)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_white_list);
        configure.titleBar.buttonItems = items;
        configure.setBackClickListener(new app.ui.listener.ActionClickListener(this, 21));
        configure.apply();

        headerView = findViewById(R.id.v_header);
        emptyView = findViewById(R.id.v_empty_view);
        countView = findViewById(R.id.tv_count);
        listView = findViewById(R.id.rv_wifi_white_list);
        // setHasFixedSize tells RecyclerView that content changes do not resize the view, which
        // skips a full relayout on each diff update.
        listView.setHasFixedSize(true);
        // Orientation 1 is vertical, not reversed.
        listView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The first load is requested only after the adapter is attached, so showWhiteList always
        // has a list to fill.
        listView.setAdapter(adapter);
        ((WifiSecurityWhiteListPresenter) presenterHolder.get()).loadWhiteList();
    }

    @Override
    public final void onWhiteListItemAdded(WhiteListEntry whiteListEntry) {
        ((WifiSecurityWhiteListPresenter) presenterHolder.get()).loadWhiteList();
        // The main list is reloaded in full, and the added entry is then removed from the
        // fragment's candidates so it no longer shows there.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialogFragment) {
            AddWhiteListDialogFragment dialog = (AddWhiteListDialogFragment) fragment;
            // Returns early when the fragment's view was never created, since its list is only
            // bound in onCreateView.
            if (dialog.listView == null) {
                return;
            }
            ListAdapter mainAdapter = dialog.adapter;
            ArrayList list = new ArrayList(mainAdapter.getCurrentList());
            list.remove(whiteListEntry);
            mainAdapter.submitList(list);
        }
    }

    /**
     * Bottom-sheet fragment listing candidate networks. Its view fields are null until
     * onCreateView, and the host activity checks them before touching them.
     */
    public static class AddWhiteListDialogFragment extends BottomSheetDialogHostActivity<WifiSecurityWhiteListActivity> {
        public RecyclerView listView;
        public View loadingView;
        public View emptyView;

        public final ListAdapter adapter = new ListAdapter(new WhiteListEntry.DiffCallback()) {
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new AlternativeViewHolder(parent);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                AlternativeViewHolder viewHolder = (AlternativeViewHolder)holder;
                WhiteListEntry item = (WhiteListEntry) getItem(position);
                String label = item.ssid;
                viewHolder.labelView.setText(label);
                // Each candidate row's add button gets a listener built from the holder and its
                // entry, with code 5.
                app.dialog.ActionClickListener addListener = new app.dialog.ActionClickListener(5,viewHolder, item);
                viewHolder.addButton.setOnClickListener(addListener);
            }
        };

        public AddWhiteListDialogFragment() {
            super();
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Binds the loading, empty and list views and attaches the adapter; the list starts
            // empty until showAlternativeWifis submits a list.
            View contentView = inflater.inflate(R.layout.dialog_wifi_add_white_list, container, false);
            loadingView = contentView.findViewById(R.id.pb_loading);
            emptyView = contentView.findViewById(R.id.v_empty_view);
            listView = contentView.findViewById(R.id.rv_wifi_alternative_list);
            listView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), 1, false));
            listView.setAdapter(adapter);
            return contentView;
        }

        @Override // androidx.fragment.app.Fragment
        public final void onStart() {
            super.onStart();
            // getActivity() returns null once the fragment is detached; otherwise the host
            // presenter's reload is requested on every start.
            WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) getActivity();
            if (activity != null) {
                ((WifiSecurityWhiteListPresenter) activity.presenterHolder.get()).reload();
            }
        }

        public final class AlternativeViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the enclosing fragment, which the row's add listener can reach through the
             * holder.
             */
            public final AddWhiteListDialogFragment fragment = AddWhiteListDialogFragment.this;
            public final View addButton;
            public final TextView labelView;

            public AlternativeViewHolder(ViewGroup parent) {
                super(MiscHelper.inflateView(parent, R.layout.list_item_alternative_wifi, parent, false));
                labelView = itemView.findViewById(R.id.tv_label);
                addButton = itemView.findViewById(R.id.btn_add);
            }
        }
    }

    public final class WhiteListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the enclosing activity, which the row's remove listener can reach through the
         * holder.
         */
        public final WifiSecurityWhiteListActivity activity = WifiSecurityWhiteListActivity.this;
        public final TextView labelView;
        public final View removeButton;

        public WhiteListViewHolder(ViewGroup parent) {
            super(MiscHelper.inflateView(parent, R.layout.list_item_white_list_wifi, parent, false));
            labelView = itemView.findViewById(R.id.tv_label);
            removeButton = itemView.findViewById(R.id.btn_remove);
        }
    }
}
