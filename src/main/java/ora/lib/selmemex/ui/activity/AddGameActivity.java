/*
 * Lists installed apps so the user can pick games to add. onCreate sets up the title bar, a
 * vertical list backed by AddAppAdapter and an indeterminate progress bar. Every onStart asks the
 * presenter to loadInstalledApps, and the presenter answers through showLoading, showGameApps and
 * removeGameApp, which replace or edit the adapter's list and refresh it.
 */
package ora.lib.selmemex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.activity.BaseFinishActivity;

import app.listeners.ActivityClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import util.CollectionUtils;

import app.selmemex.adapter.AddAppAdapter;

import selmemex.mvp.GameAppDetailView;
import selmemex.mvp.GameAppListView;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.ArrayList;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

@RequiresPresenter(AddGamePresenter.class)
public class AddGameActivity extends BaseFinishActivity<GameAppDetailView> implements GameAppListView {
    public AddAppAdapter gameAdapter;
    public ProgressBar loadingProgressBar;
    /**
     * Field initializers run during construction, so this is ready before onCreate hands it to the
     * adapter.
     */
    public final k_2 itemClickListener = new k_2(this, 15);

    @Override
    public final void showGameApps(ArrayList games) {
        loadingProgressBar.setVisibility(View.GONE);
        // The adapter keeps the passed list itself, so removeGameApp later edits that same list.
        gameAdapter.apps = games;
        gameAdapter.notifyDataSetChanged();
    }

    @Override
    public final void removeGameApp(GameApp gameApp) {
        if (gameApp != null) {
            if (!CollectionUtils.isEmpty(gameAdapter.apps)) {
                // List.remove uses GameApp.equals, so the first item with the same package and
                // activity name goes, whatever its label.
                gameAdapter.apps.remove(gameApp);
            }
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_games);

        final TitleBar.Configure config = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
        config.setTitle(R.string.title_add_games);
        config.setBackButtonListener(new ActivityClickListener(this, 26));
        config.apply();

        final ThinkRecyclerView rvApps = findViewById(R.id.rv_apps);

        gameAdapter = new AddAppAdapter();

        gameAdapter.activity = this;
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        gameAdapter.setHasStableIds(true);

        gameAdapter.listener = itemClickListener;

        // Orientation 1 is vertical, not reversed.
        rvApps.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rvApps.setAdapter(gameAdapter);

        rvApps.setHasFixedSize(true);

        loadingProgressBar = findViewById(R.id.cpb_loading);
        loadingProgressBar.setIndeterminate(true);
    }

    @Override
    public final void onStart() {
        // Loading runs on every start, so the list is rebuilt each time the screen becomes visible
        // again.
        super.onStart();

        ((GameAppDetailView) presenterDelegate.getPresenter()).loadInstalledApps();
    }
}
