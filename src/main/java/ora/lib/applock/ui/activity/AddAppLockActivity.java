/*
 * Lists apps so the user can pick which ones to lock, backed by a presenter that loads the list
 * and receives the choice. The title bar offers a search item and a search listener, and its mode
 * listener resets the filter or closes the screen. Rows live in an ApplockItemAdapter, whose
 * selection the save button hands to the presenter's showSelected.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import applock.ui.adapter.ApplockItemAdapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.presenter.BaseContextView;
import app.presenter.CleanableListView;

import app.ui.util.DisplayHelper;

import io.bidmachine.v0_2;

import java.util.ArrayList;

import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerE;

import app.analytics.Logger2;

import mvp.RequiresPresenter;

import ora.lib.applock.ui.presenter.AddAppLockPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import applock.ui.listeners.AddAppLockSearchListener;

@RequiresPresenter(AddAppLockPresenter.class)
public class AddAppLockActivity extends BaseAppLockActivity<CleanableListView> implements BaseContextView, View.OnClickListener {
    public static final Logger2 LOG4 = new Logger2("AddAppLockActivity");
    /**
     * Shared by the title-mode listener (its filter) and onClick (its selectedItems), so it must
     * be set in onCreate before either can fire.
     */
    public ApplockItemAdapter appAdapter;
    public Button saveButton;
    public TitleBar titleBar;
    /**
     * View mode clears the query, Search mode only logs, and any other mode closes the screen.
     */
    public final TitleBar.TitleModeListener titleBarListener = new TitleBar.TitleModeListener() {
        @Override
        public void onTitleModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.View) {
                AddAppLockActivity.this.titleBar.setSearchText(null);
                // A null constraint drops the last search query from the adapter's filter.
                AddAppLockActivity.this.appAdapter.filter.filter(null);
            } else if (titleMode == TitleBar.TitleMode.Search) {
                AddAppLockActivity.LOG4.info("onTitle Mode changed to search");
            } else {
                AddAppLockActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_applock);
        // Holds the single title-bar action, the search item.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TitleBar.Item(new TitleBar.ItemIcon(R.drawable.ic_vector_search), new TitleBar.ItemText(R.string.search), new v0_2(this, 14)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_applock);
        configure.setItems(arrayList);
        configure.setSearchListener(new AddAppLockSearchListener(this));
        configure.setClickListener(new ClickDispatcher(this, 18));
        configure.setBackClickListener(new ClickListenerE(this, 12));
        configure.setTitleModeListener(this.titleBarListener);
        configure.apply();
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        // Tells RecyclerView that item changes never resize the view itself, so it can skip a full
        // relayout on updates.
        thinkRecyclerView.setHasFixedSize(true);
        // A vertical list, the layout manager default.
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ApplockItemAdapter addAppLockAdapter = new ApplockItemAdapter(this);
        this.appAdapter = addAppLockAdapter;
        thinkRecyclerView.setAdapter(addAppLockAdapter);
        DisplayHelper.attachFastScroller(thinkRecyclerView, true, null);
        ((ProgressBar) findViewById(R.id.cpb_loading)).setIndeterminate(true);
        Button button = (Button) findViewById(R.id.btn_save);
        this.saveButton = button;
        // Save starts disabled; nothing in this class turns it back on.
        button.setEnabled(false);
        // Save clicks come to this activity's onClick, and the presenter is asked right away to
        // load the app list.
        this.saveButton.setOnClickListener(this);
        ((CleanableListView) this.presenterHolder.getPresenter()).refreshList();
    }

    /**
     * The activity is its own Context for the presenter.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /** Told once the chosen apps are locked; the screen closes. */
    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled; its click passes the adapter's current selection to the
        // presenter.
        if (view.getId() == R.id.btn_save) {
            ((CleanableListView) this.presenterHolder.getPresenter()).showSelected(this.appAdapter.selectedItems);
        }
    }
}
