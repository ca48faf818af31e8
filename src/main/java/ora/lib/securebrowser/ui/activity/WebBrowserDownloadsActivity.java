/*
 * Shows the browser's downloads as grouped rows in a RecyclerView and reports download events in a
 * message bar. The presenter named by @RequiresPresenter pushes data in through the DownloadsView
 * methods. showDownloads swaps in new groups with a DiffUtil diff, and the other show methods fill
 * the bar, some with an action button. The views and the adapter are created in onCreate, so none
 * of these callbacks may run before it.
 */
package ora.lib.securebrowser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DownloadsAdapter;
import browserbase.BaseMvpActivity;
import browsercontract.DownloadsController;
import contract.DownloadsView;
import app.tabs.TabList;
import app.tabs.DownloadItem;
import app.mireria.callback.ClickHandler;
import compat.CompatUtils;
import app.analytics.Logger2;
import mvp.RequiresPresenter;
import common.ActivityBase;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.exoplayer.k_2;

import java.io.File;
import java.util.List;

import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WebBrowserDownloadsPresenter.class)
public class WebBrowserDownloadsActivity extends BaseMvpActivity<DownloadsController> implements DownloadsView, ActivityBase {
    public static final Logger2 logger;

    static {
        logger = new Logger2("WebBrowserDownloadsActivity");
    }

    public RecyclerView recyclerView;
    public DownloadsAdapter adapter;
    public View emptyView;
    public BrowserMessageBar messageBar;

    /** The download list's listener; the adapter and the row menus reach this screen through it. */
    public static final class DownloadsActivityHolder implements DownloadsAdapter.DownloadsListener {
        public final WebBrowserDownloadsActivity activity;
        public final Context context;

        public DownloadsActivityHolder(WebBrowserDownloadsActivity activity) {
            this.activity = activity;
            this.context = activity;
        }
    }

    public final DownloadsAdapter.DownloadsListener itemClickListener = new DownloadsActivityHolder(this);

    @Override
    public final void showDownloading(String s) {
        messageBar.show(getString(R.string.downloading), s, null, null);
    }

    @Override
    public final void showItemRemoved(DownloadItem downloadItem) {
        // The removed file's name fills the message, and the bar carries an undo button whose
        // action is bound to this activity.
        messageBar.show(getString(R.string.msg_removed_something, downloadItem.file.getName()), null, getString(R.string.undo),
            new k_2(this, 28));
    }

    @Override
    public final void showDownloadFailed() {
        messageBar.show(getString(R.string.toast_fail_to_download_file), null, null, null);
    }

    @Override
    public final void showDownloads(List<TabList> list) {
        DownloadsAdapter downloadsAdapter = adapter;
        // The diff must be taken from the adapter's old items before setGroups replaces them;
        // computed afterwards, it would compare the new list with itself and dispatch no changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadsAdapter.DiffCallback(downloadsAdapter.items, list));
        downloadsAdapter.setGroups(list);
        diffResult.dispatchUpdatesTo(downloadsAdapter);
        // A null or empty list shows the empty view (0 is View.VISIBLE); otherwise the view is
        // hidden with 8, View.GONE, so it takes no space.
        if (list == null || list.isEmpty()) {
            emptyView.setVisibility(0);
        } else {
            emptyView.setVisibility(8);
        }
    }

    @Override
    public final void showFileDownloaded(File file) {
        // The bar names the finished file and offers a view button whose action is bound to this
        // activity.
        messageBar.show(getString(R.string.file_downloaded), file.getName(), getString(R.string.view),
            new io.bidmachine.ads.networks.mraid.g_2(this, 28));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_browser_downloads);
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.d(R.string.downloads);
        configure.this$0.m = CompatUtils.getColor(this, R.color.browser_search_text);
        configure.this$0.j = CompatUtils.getColor(this, R.color.browser_search_text);
        configure.this$0.i = CompatUtils.getColor(this, R.color.bg_browser);
        configure.this$0.k = 230;
        configure.f(new ClickHandler(this, 18));
        configure.a();

        recyclerView = (RecyclerView) findViewById(R.id.rv_downloads);
        adapter = new DownloadsAdapter();
        // The listener is set before the adapter is attached, so rows bound in the first layout
        // already have it.
        adapter.listener = itemClickListener;
        // With a fixed size, RecyclerView skips a full relayout of itself when the diff in
        // showDownloads inserts or removes rows.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        // Until this line runs, messageBar is null and any of the show message methods would
        // throw.
        messageBar = (BrowserMessageBar)findViewById(R.id.message_bar);
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
