/*
 * Presenter for the URL editing screen: it turns typed text into suggestions, offers a URL found
 * on the clipboard and queues history and lookup work on the background pool. attachView builds an
 * Rx pipeline: text pushed through emitUrl moves to the io scheduler, passes a filter, is mapped
 * to suggestions and is delivered back on the main thread. stopSuggestions ends that pipeline.
 * Several interface methods only forward: deleteHistory to processUrl, emitHistoryEntry and
 * emitSetAsDisplayUrl to openUrl and on to suggestUrl, emitPaste to emitUrl, and clearClipboardUrl
 * to clearClipboard.
 */
package ora.lib.securebrowser.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import browser.BrowsingHistoryController;
import browser.TabController;

import app.browser.task.HistoryTask;
import browsertasks.SuggestionMapper;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import app.tabs.TabSnapshot;
import browsercontract.EditUrlController;
import browsercontract.EditUrlView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.media3.exoplayer.k_2;

import mainthread.MainScheduler;

import mvp.BasePresenter;

import mvp.BaseView;


import app.foreground.SystemUtils;

import browserutil.BrowserUtils;

public class WebBrowserEditUrlPresenter extends BasePresenter
        implements EditUrlController {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserEditUrlPresenter.class);
    public static final Logger2 LOG = LOGGER;
    /**
     * A PublishSubject passes each observer only the items sent after it subscribed, so text given
     * to emitUrl before attachView builds the pipeline is dropped.
     */
    public final PublishSubject<String> urlSubject = PublishSubject.create();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LambdaObserver subscription;
    public BrowsingHistoryController urlStore;
    public TabController tabManager;
    public boolean pasteOnStart = true;

    @Override
    public final void attachView(BaseView baseView) {
        EditUrlView LayoutLinks = (EditUrlView) baseView;

        urlStore = BrowsingHistoryController.getInstance(LayoutLinks.getContext());
        tabManager = TabController.getInstance(LayoutLinks.getContext());

        Scheduler backgroundScheduler = Schedulers.io();
        Observable<String> scheduledStream = urlSubject.observeOn(backgroundScheduler);
        Observable<String> filterStream = scheduledStream.filter(new s_2(this, 21));
        Observable stream = filterStream.map(new SuggestionMapper(this, 0))
                .observeOn(MainScheduler.get());
        // The error handler is an empty consumer, so a failure anywhere in the pipeline is not
        // logged. As with any Rx stream, an error also ends the subscription.
        LambdaObserver observer = new LambdaObserver<>(new k_2(this, 29),
                Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        stream.subscribe(observer);
        // Keeping the observer lets stopSuggestions dispose it later.
        subscription = observer;
    }

    @Override
    public final void pasteFromClipboard() {
        EditUrlView LayoutLinks = (EditUrlView) view;
        if (LayoutLinks == null) {
            return;
        }

        Context context = LayoutLinks.getContext();
        if (context == null) {
            return;
        }

        // Only the first item of the primary clip is read, and only text that
        // BrowserUtils.isValidUrl accepts is offered. An empty clipboard, a non-text item or text
        // that fails the check leaves the view unchanged.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData.Item item = null;
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                item = primaryClip.getItemAt(0);
            }
        }
        if (item != null) {
            CharSequence clipText = item.getText();
            if (clipText != null) {
                String text = clipText.toString();
                if (BrowserUtils.isValidUrl(text)) {
                    LayoutLinks.showClipboardUrl(text);
                }
            }
        }
    }

    @Override
    public final void emitUrl(String url) {
        urlSubject.onNext(url);
    }

    @Override
    public final void clearClipboard() {
        EditUrlView LayoutLinks = (EditUrlView) view;
        if (LayoutLinks == null) {
            return;
        }

        Context context = LayoutLinks.getContext();
        if (context == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip exists only from API level 28, so older systems get an empty plain-text
        // clip in its place.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                clipboardManager.clearPrimaryClip();
            } catch (NullPointerException e) {
                SystemUtils.LOG.error(null, e);
            }
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }

        // After either path the view is handed null in place of a clipboard URL.
        LayoutLinks.showClipboardUrl(null);
    }

    @Override
    public final void processUrl(long domainId, String query) {
        ThreadPools.background.execute(new HistoryTask(this, domainId, query));
    }

    @Override
    public final void suggestUrl(String query) {
        ThreadPools.background.execute(new com.unity3d.services.ads.gmascar.managers.a_2(26, this, query));
    }

    @Override
    public final void stopSuggestions() {
        // Disposing is skipped when no pipeline was built or it is already disposed. Once it is
        // disposed, text from emitUrl reaches no observer until attachView builds a new pipeline.
        if ((subscription != null) && (!subscription.isDisposed())) {
            DisposableHelper.dispose(subscription);
        }
    }

    @Override
    public final void clearClipboardUrl() {
        clearClipboard();
    }

    @Override
    public final void deleteHistory(long historyId, String query) {
        processUrl(historyId, query);
    }

    @Override
    public final void openUrl(String url) {
        suggestUrl(url);
    }

    @Override
    public final void emitHistoryEntry(TabSnapshot entry, String query) {
        // Only the entry's URL is used; the query argument is not read.
        openUrl(entry.url);
    }

    @Override
    public final void emitPaste(String text) {
        emitUrl(text);
    }

    @Override
    public final void emitSetAsDisplayUrl(String url) {
        openUrl(url);
    }

}
