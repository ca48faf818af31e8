/*
 * Holds each job's inputs in three untyped fields, and run switches on kind to cast them and do
 * that job. Kind 19 stores a bookmark, 20 writes a tab's back/forward bundle to disk, and 21
 * records the result text and starts a UI action; other kinds do nothing.
 */
package com.applovin.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebBackForwardList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;

import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.securebrowser.ui.view.TabWebView;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;

import app.mivenix.UiActionTask;
import app.virusscan.AntivirusComponent;
import util.IoUtils;

/**
 * The app's shared runnable for a target and two values: the kind picks the job. Kinds 19 and 20
 * run on a pool thread, 21 is posted to the main thread.
 */
public final class d8_2 implements Runnable {
    /**
     * kind fixes both the job and what target, first and second must be; a mismatch fails with a
     * ClassCastException in run.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public d8_2(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                // Saves the page as a bookmark: (presenter, title, url); the tab then shows it added.
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                // The url (second) is passed before the title (first).
                presenter.bookmarkManager.addBookmark((String) second, (String) first);
                // This runs directly on the current thread, only after the bookmark has been
                // stored.
                new io.bidmachine.media3.exoplayer.video.f_2(10, presenter, second).run();
                return;
            }
            case 20:
                // For kind 20, target is the TabWebView, first the back/forward list and second
                // the bundle holding its state.
                saveBackForwardList((TabWebView) target, (WebBackForwardList) first, (Bundle) second);
                return;
            case 21: {
                // The completion animation is over: keep the title and message for the result
                // page, then show the interstitial before it.
                SwipeCleanCompletedActivity activity = (SwipeCleanCompletedActivity) target;
                activity.mResultData = new AntivirusComponent(first, second);
                // run() is called directly, so the UI action executes on this same thread after
                // mResultData is set.
                new UiActionTask(activity, 17).run();
                return;
            }
            // Unknown kinds do nothing.
            default:
        }
    }

    /**
     * Writes the tab's saved back/forward state to its file, read back when the tab is restored.
     * A failed save (no list) leaves the last file in place.
     */
    private static void saveBackForwardList(TabWebView webView, WebBackForwardList list, Bundle bundle) {
        // The list is only checked for presence; what is written is the bundle.
        if (list == null || bundle == null) {
            return;
        }
        File file = g_2.D(webView.tabId, webView);
        // The Parcel comes from the shared pool and is returned in the finally block on every
        // path.
        Parcel parcel = Parcel.obtain();
        FileOutputStream out = null;
        try {
            // The bundle is flattened into a Parcel and marshalled to raw bytes. The stream is
            // opened without append, so these bytes replace the file's previous contents.
            bundle.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException | RuntimeException e) {
            // I/O errors and runtime failures while marshalling are logged with the file path and
            // not thrown, so the running thread continues.
            TabWebView.logger2.error("Fail to save backForwardFile, path: " + file.getAbsolutePath(), e);
        } finally {
            IoUtils.closeQuietly(out);
            parcel.recycle();
        }
    }
}
