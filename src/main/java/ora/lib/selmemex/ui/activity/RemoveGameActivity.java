/*
 * Shows the saved games in a three-column grid where the user picks games to remove. onCreate
 * builds the title bar, an adapter already in selection mode and a disabled remove button, then
 * asks RemoveGamePresenter to load the games. The presenter answers through showLoading, showGames
 * and onGamesDeleted. The remove button is handed to a listener on the adapter, and its click
 * handler receives this activity.
 */
package ora.lib.selmemex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import app.selmemex.adapter.AppLockGridAdapter;
import base.activity.BaseFinishActivity;
import selmemex.mvp.GameAppManageView;
import selmemex.mvp.GameAppSelectPresenterView;
import app.list2.SelectableAdapter;
import selmemex.listeners.RemoveGameButtonStateListener;
import selmemex.listeners.RemoveGameCloseListener;
import selmemex.listeners.RemoveGameConfirmListener;
import mvp.RequiresPresenter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashSet;
import java.util.List;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.RemoveGamePresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(RemoveGamePresenter.class)
public class RemoveGameActivity extends BaseFinishActivity<GameAppSelectPresenterView> implements GameAppManageView {
    public final SelectionListener selectionListener = new SelectionListener();

    public AppLockGridAdapter adapter;

    public ProgressBar loadingBar;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remove_games);

        // 1.设置TitleBar
        TitleBar titleBar = this.findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_remove_games);
        configure.f(new RemoveGameCloseListener(this));
        configure.a();

        ThinkRecyclerView recyclerView = this.findViewById(R.id.rv_apps);

        // Starts with a new, empty selection set, which showGames clears again for each new list.
        // Stable ids let the RecyclerView keep item views across notifyDataSetChanged.
        AppLockGridAdapter adapter = new AppLockGridAdapter();
        adapter.activity = this;
        adapter.selectedApps = new HashSet<>();
        adapter.setHasStableIds(true);
        this.adapter = adapter;
        this.adapter.listener3 = this.selectionListener;
        // Start the adapter in selection mode
        if (!adapter.selectionEnabled) {
            adapter.selectionEnabled = true;
            SelectableAdapter.SelectionListener selectedChangedListener = adapter.listener;
            if (selectedChangedListener != null) {
                selectedChangedListener.onSelectionChanged();
            }
        }

        // 设置GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // adapter设置到Recycler View上
        recyclerView.setAdapter(this.adapter);

        // 性能优化
        recyclerView.setHasFixedSize(true);

        Button toDelBtn = this.findViewById(R.id.btn_remove);
        toDelBtn.setOnClickListener(new RemoveGameConfirmListener(this));
        // Starts disabled because nothing is selected yet. Its later state is left to the
        // RemoveGameButtonStateListener that is given this button below.
        toDelBtn.setEnabled(false);

        this.loadingBar = this.findViewById(R.id.cpb_loading);

        this.adapter.listener = new RemoveGameButtonStateListener(this, toDelBtn);

        // Loading starts only after the loading bar, the adapter and its listeners exist, because
        // results come straight back through showLoading and showGames.
        GameAppSelectPresenterView presenter = (GameAppSelectPresenterView) presenterDelegate.getPresenter();
        presenter.loadGames();
    }

    @Override
    public final void showLoading() {
        this.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showGames(List<GameApp> list) {
        // Replaces the whole list and empties the selection, so earlier choices never point at
        // games that are no longer shown. The grid is then redrawn in full.
        this.loadingBar.setVisibility(View.GONE);

        this.adapter.apps = list;
        this.adapter.selectedApps.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onGamesDeleted() {
        // The main screen reloads its games when it starts again.
        finish();
    }

    /**
     * Both callbacks ignore the counts; selection changes reach this screen through
     * adapter.listener instead.
     */
    public static final class SelectionListener implements AppLockGridAdapter.OnSelectionChangeListener {
        @Override
        public void onTotalCountChanged(int count) {}

        @Override
        public void onSelectedCountChanged(int count) {}
    }
}
