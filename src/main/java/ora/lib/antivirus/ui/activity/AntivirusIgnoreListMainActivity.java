/*
 * Shows the antivirus ignore list: onCreate wires the title bar, header, empty message and a
 * recycler view backed by an AddAppAdapter, and the view methods then update that screen.
 * showLoading reveals the spinner, showItems hands a list to the adapter and sets the header
 * count, and removeItem drops one entry and refreshes the count. The header is hidden whenever the
 * list is null or empty, and otherwise shows the item count.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ads.util.AdUtils;

import app.antivirus.threatlist.AddAppAdapter;
import io.bidmachine.ActivityBoundListener;
import app.listeners.ActivityClickListener;

import base.activity.BaseFinishActivity;

import java.util.List;

import app.antivirus.ui.AntivirusIgnoreListPresenter;
import app.antivirus.ui.AntivirusIgnoreListView;

import model.IgnoreListItem;

import mvp.RequiresPresenter;

import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(AntivirusIgnoreListMainPresenter.class)
public class AntivirusIgnoreListMainActivity extends BaseFinishActivity<AntivirusIgnoreListPresenter>
implements AntivirusIgnoreListView {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Built with this activity and handed to the adapter in onCreate as its listener.
	 */
	public final ActivityBoundListener adapterListener = new ActivityBoundListener(this);

	public View headerView;
	public TextView countTextView;
	public ProgressBar loadingProgressBar;
	public AddAppAdapter adapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_white_list);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		TitleBar.Configure titleBarConfigure =titleBar.getConfigure();
		titleBarConfigure.setTitle(R.string.title_ignore_list);
		titleBarConfigure.setBackListener(new ActivityClickListener(this, 13));
		titleBarConfigure.apply();

		headerView=findViewById(R.id.v_header);

		TextView emptyText=(TextView)findViewById(R.id.tv_empty_msg);
		emptyText.setText(R.string.text_add_to_ignore_list);

		TextView descText=(TextView)findViewById(R.id.tv_desc);
		descText.setText(R.string.desc_header_ignore_list);

		countTextView=(TextView)findViewById(R.id.tv_count);

		loadingProgressBar=(ProgressBar)findViewById(R.id.cpb_loading);

		View emptyView=findViewById(R.id.v_empty_view);

		// The spinner runs indeterminate because the load gives no progress amount.
		loadingProgressBar.setIndeterminate(true);

		ThinkRecyclerView recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apps);
		recyclerView.setHasFixedSize(true);
		// The empty-message view is registered here before the adapter is set.
		recyclerView.setEmptyView(emptyView);

		adapter = new AddAppAdapter(this);
		adapter.listener = adapterListener;
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void removeItem(IgnoreListItem excludedApp){
		if(excludedApp==null) {
			return;
		}
		List<IgnoreListItem> dataSet=adapter.filteredApps;
		// Removal happens only when the list is non-empty and indexOf finds the entry, so an
		// absent item changes nothing on screen.
		if(!AdUtils.isEmptyCollection(dataSet)&&dataSet.indexOf(excludedApp)>-1) {
			adapter.deleteItem(excludedApp);
			adapter.notifyDataSetChanged();
			// Reads the same list object taken from filteredApps before the delete; for example,
			// if it then holds 2 items, the header shows "2".
			if(AdUtils.isEmptyCollection(dataSet)) {
				headerView.setVisibility(View.GONE);
			}
			else {
				headerView.setVisibility(View.VISIBLE);
				countTextView.setText(String.valueOf(dataSet.size()));
			}
		}
	}

	@Override
	public final void showLoading(){
		loadingProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showItems(List<IgnoreListItem> apps) {
		if(apps==null||apps.isEmpty()) {
			headerView.setVisibility(View.GONE);
		}
		else {
			headerView.setVisibility(View.VISIBLE);
			countTextView.setText(String.valueOf(apps.size()));
		}
		// The spinner is hidden in both branches, so an empty result still ends the loading state.
		loadingProgressBar.setVisibility(View.GONE);
		// Both adapter lists point to the same object, which is the list removeItem later reads
		// from filteredApps.
		adapter.allApps=apps;
		adapter.filteredApps=apps;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final Context getContext() {
		return this;
	}
}
