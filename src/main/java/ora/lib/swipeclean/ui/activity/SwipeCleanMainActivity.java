/*
 * Album list for swipe cleaning, driven by SwipeCleanMainPresenter. onCreate wires the title,
 * start and sort controls, picks guide or content from a stored timestamp, and asks the presenter
 * to load. The MainView callbacks showLoading and showAlbums put results on screen. albums mirrors
 * what the adapter shows and feeds the sort action and the refresh in onResume. onDestroy stops
 * the presenter's work before the activity goes away.
 */
package ora.lib.swipeclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.callback.ClickActionDispatcher;
import app.interstitial.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import base.activity.BaseFinishActivity;
import com.welvelix.common.ui.view.TitleBar;
import mvp.PresenterProvider;
import mvp.RequiresPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import ora.swipeclean.presenter.AlbumClickHandler;
import ora.swipeclean.ui.AlbumAdapter;
import phone.clean.master.battery.antivirus.ora.R;
import screenshot.model.Album;
import screenshot.model.Photo;
import contract.MainView;

/**
 * Swipe-clean start screen: the photos grouped by month as albums, each with how far the user has
 * got through it. A guide shows on the first visit; an album opens the swipe screen for it.
 */
@RequiresPresenter(SwipeCleanMainPresenter.class)
public class SwipeCleanMainActivity extends BaseFinishActivity<SwipeCleanMainPresenter> implements MainView {
    public static final int DEFAULT_VALUE = 0;

    /** The order of the album list; the sort button switches between the two. */
    public enum SortType { DATE, SIZE }

    public SortType sortType = SortType.DATE;
    /** Everything below the title bar; gone while nothing is shown yet. */
    public View mainContentView;
    public View guideView;
    public View contentView;
    public View loadingView;
    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    public final List<Album> albums = new ArrayList<>();

    /** The presenter's holder, under the name the click handlers use. */
    public final PresenterProvider presenterDelegate = presenterHolder;

    public final SwipeCleanMainPresenter presenter() {
        // The cast relies on the holder carrying the class named in RequiresPresenter.
        return (SwipeCleanMainPresenter) presenterHolder.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_clean_main);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.getConfigure().setTitle(R.string.title_swipe_clean).setBackListener(new SwitchClickListener(this, 18)).apply();

        mainContentView = findViewById(R.id.v_main_content);
        guideView = findViewById(R.id.v_guide);
        contentView = findViewById(R.id.v_content);
        loadingView = findViewById(R.id.v_loading);
        recyclerView = (RecyclerView) findViewById(R.id.rv_albums);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumAdapter(new AlbumClickHandler(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_start).setOnClickListener(new ClickDispatcher(this, 22));
        // The click handler gets a copy of albums taken at click time, so later updates to the
        // list do not change what it works on.
        findViewById(R.id.tv_sort).setOnClickListener(v -> new ClickActionDispatcher(6, this, new ArrayList<>(albums)).onClick(v));

        // The guide shows until the user has once started.
        SharedPreferences preferences = getSharedPreferences("swipe_clean", Context.MODE_PRIVATE);
        // Any stored time above 0 means the user has started before; a missing key reads as 0 and
        // shows the guide.
        boolean started = preferences.getLong("last_enter_swipe_clean_time", 0L) > 0L;
        guideView.setVisibility(started ? View.GONE : View.VISIBLE);
        contentView.setVisibility(started ? View.VISIBLE : View.GONE);
        // initLoader runs in both cases, but loadAlbums only once the guide is past, so a first
        // visit loads no albums here.
        presenter().initLoader();
        if (started) {
            presenter().loadAlbums();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from an album shows its new progress.
        if (contentView.getVisibility() == View.VISIBLE && !albums.isEmpty()) {
            showAlbums(presenter().albumManager.getAlbums());
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /** Shows the albums in the current sort order. */
    public final void showAlbums(List list) {
        loadingView.setVisibility(View.GONE);
        // Copied so sorting never reorders the caller's list; DATE keeps the order given.
        List<Album> sorted = new ArrayList<Album>(list);
        if (sortType == SortType.SIZE) {
            // Largest total first; List.sort is stable, so albums of equal size keep their given
            // order.
            sorted.sort(Comparator.comparingLong(SwipeCleanMainActivity::totalSize).reversed());
        }
        albums.clear();
        albums.addAll(sorted);
        // albums and the adapter's items are replaced together, so they always hold the same
        // albums.
        adapter.items.clear();
        adapter.items.addAll(sorted);
        adapter.notifyDataSetChanged();
    }

    private static long totalSize(Album album) {
        long size = 0L;
        // An album with no photos sums to 0.
        for (Photo photo : album.items) {
            size += photo.size;
        }
        return size;
    }

    @Override
    public final void onDestroy() {
        SwipeCleanMainPresenter presenter = presenter();
        // Skipped when no presenter is held; otherwise loading stops and the handler is released
        // before super.onDestroy runs.
        if (presenter != null) {
            presenter.stopLoading();
            presenter.releaseHandler();
        }
        super.onDestroy();
    }
}
