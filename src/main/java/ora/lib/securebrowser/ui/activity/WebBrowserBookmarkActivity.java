/*
 * Lists the user's secure-browser bookmarks and returns the chosen bookmark's URL to the caller as
 * the activity result. When fingerprint authentication is available, each onStart hides the list
 * behind a fingerprint area until authentication succeeds, and onStop cancels a running attempt.
 * The presenter pushes lists through updateBookmarks, which diffs them into the adapter and
 * toggles the empty view. Taps on a bookmark reach openingCallback's listener, and removals show
 * an undo action in the message bar.
 */
package ora.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import adapter.BookmarkAdapter;
import app.applock.FingerprintHelper;
import fingerprint.FingerprintListener;
import common.ActivityBase;
import browserbase.BaseMvpActivity;
import app.ui.click.ClickDispatcher;
import contract.WebBrowserBookmarkPresenterApi;
import contract.WebBrowserBookmarkView;
import app.ui.listener.ActionClickListener;
import app.analytics.Logger2;
import logutil.LogHelper;
import mvp.RequiresPresenter;

import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.List;

import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends BaseMvpActivity<WebBrowserBookmarkPresenterApi> implements WebBrowserBookmarkView, ActivityBase {
    public static final Logger2 LOG = new Logger2("WebBrowserBookmarkActivity");
    /**
     * Both names refer to the same logger instance.
     */
    public static final Logger2 LOGGER = LOG;

    public RecyclerView bookmarkList;
    public BookmarkAdapter bookmarkAdapter;
    public View emptyView;
    public BrowserMessageBar messageBar;

    public ViewGroup fingerprintArea;
    /**
     * Set once authentication starts; onStop only cancels authentication when this is true.
     */
    public boolean isAuthenticating = false;
    public TitleBar titleBar;

    public WebBrowserBookmarkActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_browser_bookmark);

        final TitleBar titleBar = this.findViewById(R.id.title_bar);
        this.titleBar = titleBar;

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_secure_bookmark);
        int color = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBar.titleTextColor = color;
        titleBar.foregroundColor = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.bg_browser);
        titleBar.backgroundAlpha = 230;
        configure.setOnBackClickListener(new ClickDispatcher(this, 17));
        configure.apply();
        this.fingerprintArea = this.findViewById(R.id.v_fingerprint_area);
        View fingerprintIcon = this.fingerprintArea.findViewById(R.id.v_fingerprint);
        fingerprintIcon.setOnClickListener(new ActionClickListener(this, 13));

        // Initialize bookmark adapter
        this.bookmarkAdapter = new BookmarkAdapter();
        // bookmarkAdapterListener is a field initializer, so it is already set when onCreate runs
        // and the adapter never gets a null listener from here.
        this.bookmarkAdapter.listener = this.bookmarkAdapterListener;

        // Initialize bookmark list view
        this.bookmarkList = this.findViewById(R.id.rv_bookmarks);
        this.bookmarkList.setHasFixedSize(true);
        this.bookmarkList.setLayoutManager(new LinearLayoutManager(this));
        this.bookmarkList.setAdapter(this.bookmarkAdapter);

        // Initialize empty view
        this.emptyView = this.findViewById(R.id.empty_view);
        this.messageBar = this.findViewById(R.id.message_bar);
    }

    /** The bookmark list's listener; the adapter reaches this screen through it. */
    public abstract static class AdapterCallback implements BookmarkAdapter.BookmarkClickListener {
        /**
         * Both fields hold the same activity. Subclasses use activity to reach the screen.
         */
        public final WebBrowserBookmarkActivity activity;
        public final WebBrowserBookmarkActivity this$0;

        public AdapterCallback(WebBrowserBookmarkActivity activity) {
            this.activity = activity;
            this.this$0 = activity;
        }

        public abstract void onBookmarkClick(BookmarkInfo bookmark);
    }

    @Override
    public final void openBookmark(BookmarkInfo bookmark) {
        ((AdapterCallback) this.bookmarkAdapterListener).onBookmarkClick(bookmark);
    }

    public final BookmarkAdapter.BookmarkClickListener bookmarkAdapterListener = openingCallback(this);

    /** Built in a static context: an inner class would clash with AdapterCallback's this$0 field. */
    static AdapterCallback openingCallback(WebBrowserBookmarkActivity owner) {
        return new AdapterCallback(owner) {
            public void onBookmarkClick(BookmarkInfo bookmark) {
                Intent result = new Intent();
                result.putExtra("go_back_url", bookmark.url);
                activity.setResult(-1, result);
                activity.finish();
            }
        };
    }

    @Override
    public final void updateBookmarks(List<BookmarkInfo> bookmarkInfos) {
        BookmarkAdapter adapter = this.bookmarkAdapter;
        ArrayList bookmarks = adapter.bookmarks;
        // The diff must be computed before the adapter's list is replaced, because it compares the
        // old contents against the new ones.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookmarkAdapter.BookmarkDiffCallback(bookmarks, bookmarkInfos));
        bookmarks.clear();
        bookmarks.addAll(bookmarkInfos);
        diffResult.dispatchUpdatesTo(adapter);
        // A null or empty list shows the empty view; any bookmark hides it.
        if (bookmarkInfos == null || bookmarkInfos.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBookmarkRemoved(BookmarkInfo bookmark) {
        String message = this.getString(R.string.msg_removed_something, bookmark.title);
        String actionText = this.getString(R.string.undo);
        // The removed bookmark's title fills the message, and the bar offers an undo action.
        this.messageBar.show(message, null, actionText, new v0_2(this, 24));
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Authentication restarts on every start, so returning from the background hides the list
        // again until the fingerprint is confirmed.
        this.startFingerprintAuth();
    }

    @Override
    public final void onStop() {
        if (this.isAuthenticating) {
            FingerprintHelper.getInstance(this).cancelAuthentication();
        }

        super.onStop();
    }


    public final void startFingerprintAuth() {
        // Without fingerprint support, the list stays visible and no authentication is started.
        if (!FingerprintHelper.getInstance(this).isFingerprintAvailable()) {
            return;
        }
        this.isAuthenticating = true;
        fingerprintArea.setVisibility(View.VISIBLE);
        titleBar.refresh();
        // The list stays hidden until onAuthSucceeded makes it visible; a failed attempt only
        // shakes the fingerprint area.
        bookmarkList.setVisibility(View.GONE);
        FingerprintHelper.getInstance(this).startAuthentication(new FingerprintListener() {
            @Override
            public void onAuthSucceeded() {
                LOG.d("==> onAuthSuccess");
                fingerprintArea.setVisibility(View.GONE);
                bookmarkList.setVisibility(View.VISIBLE);
                titleBar.refresh();
            }

            @Override
            public void onAuthFailed() {
                LOG.d("==> onAuthFailed");
                Animation animation = AnimationUtils.loadAnimation(WebBrowserBookmarkActivity.this, R.anim.shake);
                fingerprintArea.startAnimation(animation);
            }

            @Override
            public void onAuthError(int errorId) {
                LogHelper.log("==> onError, errorId: ", errorId, LOG);
                // Only error id 1 shows the too-many-attempts toast; other error ids are only
                // logged.
                if (errorId == 1) {
                    Toast.makeText(WebBrowserBookmarkActivity.this, WebBrowserBookmarkActivity.this.getString(R.string.toast_try_too_many_with_fingerprint), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }


}
