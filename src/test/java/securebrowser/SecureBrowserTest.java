/*
 * Drives the secure browser through the app's real screens under Robolectric. Each test launches
 * the app with StartApp, waits for the More tab, opens the browser, then taps views found by their
 * text or id name and types addresses into the address screen. Every helper returns whichever
 * activity is in front after its step (StartApp.follow), so each step reassigns the activity
 * variable. Results are read from the current tab's fragment, the shadow WebView's last URL, list
 * adapters, window flags and the cookie store. Work that finishes in the background is polled with
 * StartApp.waitFor for up to 30 rounds.
 */
package securebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;
import web.browser.tab.BrowserTabFragment;

/**
 * The secure browser as its owner walks it from the More tab. Pages report their loads as a phone's WebView does
 * (Robolectric loads none). The app's singletons outlive a test, so each test uses its own addresses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class SecureBrowserTest {
    /** Taps a view of the screen, or of the popup shown above it. */
    private static Activity tap(Activity a, String what) {
        // The activity's own window is searched first; a miss means the target sits in a popup or
        // menu, which is a separate root view in WindowManagerGlobal's list.
        View v = StartApp.scoped(a.getWindow().getDecorView(), what);
        if (v == null) {
            List<View> windows = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
            // The last registered root view is taken as the popup that just opened; if nothing
            // matches there either, v is null and the click fails the test.
            v = StartApp.find(windows.get(windows.size() - 1), what);
        }
        v.performClick();
        StartApp.settle();
        // A tap may start another screen, so the activity in front afterwards is returned.
        return StartApp.follow(a);
    }

    private static BrowserTabFragment currentTab(Activity browser) {
        WebBrowserActivity a = (WebBrowserActivity) browser;
        // The fragment is found by the tag built from the browser's current tab id, so after a tab
        // switch this returns the newly shown tab.
        return (BrowserTabFragment) a.getSupportFragmentManager().findFragmentByTag(WebBrowserActivity.getFragmentTag(a.currentTabId));
    }

    private static String loaded(Activity browser) {
        // The shadow records the URL the tab asked to load; the assertions compare against that.
        return Shadows.shadowOf(currentTab(browser).webView).getLastLoadedUrl();
    }

    /** Types into the address screen and goes. */
    private static Activity go(Activity browser, String typed) {
        // Tapping the address bar opens a separate screen holding et_url; IME_ACTION_GO sends the
        // text as a keyboard's Go key would.
        Activity a = tap(browser, "rl_url_content");
        EditText url = a.findViewById(R.id.et_url);
        url.setText(typed);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        StartApp.settle();
        return StartApp.follow(a);
    }

    private static Activity browser() throws InterruptedException {
        Activity a = StartApp.launch();
        // The main screen builds its tabs after launch, so More is polled for before tapping
        // through to the browser.
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "More") == null; i++) a = StartApp.waitFor(a, 1);
        return tap(tap(a, "More"), "Secure browser");
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void typedAddressLoadsInTheTabAndShowsInTheAddressBar() throws Exception {
        Activity a = go(browser(), "example.com");
        assertEquals("http://example.com", loaded(a));
        assertEquals("http://example.com", currentTab(a).locationBar.titleView.getText().toString());
    }

    @Test
    public void tabManagerListsTheNewTabSwitchesAndCloses() throws Exception {
        Activity a = go(browser(), "tabs.example.com");
        // An address typed in the new tab loads there; the first tab keeps its page.
        a = go(tap(tap(a, "ib_location_menu"), "New tab"), "new.tabs.example.com");
        // The tab count is read from the bottom bar, not assumed, because tabs left by earlier
        // tests in this process may still exist.
        int tabs = Integer.parseInt(currentTab(a).bottomBar.tabCountText.getText().toString());
        a = tap(a, "v_tab_count");
        assertEquals(WebBrowserManageTabActivity.class, a.getClass());
        assertEquals(tabs, count(a, R.id.rv_tabs));
        // Tapping the first tab's row switches to it and returns to the browser showing its page.
        a = tap(a, "http://tabs.example.com");
        assertEquals("http://tabs.example.com", loaded(a));
        // The text>name form picks iv_close inside the row showing the new tab's address, so only
        // that tab closes and the list drops by one.
        a = tap(tap(a, "v_tab_count"), "http://new.tabs.example.com>iv_close");
        assertEquals(tabs - 1, count(a, R.id.rv_tabs));
        // Close all, then Undo: the tabs come back and stay after the undo's time.
        assertTrue(StartApp.find(a.getWindow().getDecorView(), "Close all tabs").isEnabled());
        a = tap(tap(tap(a, "Close all tabs"), "Close"), "Undo");
        // Waiting 5 rounds lets the undo bar's time run out, checking that the restored tabs are
        // not closed after all.
        a = StartApp.waitFor(a, 5);
        assertEquals(tabs - 1, count(a, R.id.rv_tabs));
    }

    @Test
    public void bookmarkedPageIsListedOpensAndIsRemoved() throws Exception {
        // The bookmark button's selected state is how the bottom bar shows that the page is saved.
        Activity a = tap(go(browser(), "bookmark.example.org"), "ib_bookmark");
        assertTrue(currentTab(a).bottomBar.bookmarkButton.isSelected());
        // Another page is loaded first, so opening the bookmark has to change the loaded URL.
        a = tap(go(a, "other.example.org"), "ib_location_menu");
        a = tap(a, "Bookmarks");
        assertEquals(WebBrowserBookmarkActivity.class, a.getClass());
        a = tap(a, "http://bookmark.example.org");
        assertEquals("http://bookmark.example.org", loaded(a));
        // iv_menu in the bookmark's row opens its popup, where Delete removes it from the list.
        a = tap(tap(tap(a, "ib_location_menu"), "Bookmarks"), "http://bookmark.example.org>iv_menu");
        a = tap(a, "Delete");
        assertNull(StartApp.find(a.getWindow().getDecorView(), "http://bookmark.example.org"));
    }

    @Test
    public void settingsChangeSearchEngineDesktopModeScreenshotsAndCookies() throws Exception {
        Activity browser = browser();
        // The browser window starts with FLAG_SECURE, so screenshots are blocked until the setting
        // is changed.
        assertTrue(secure(browser));
        // A cookie is stored beforehand so that Clear cookies has something to remove.
        CookieManager.getInstance().setCookie("http://example.net", "session=42");
        Activity a = tap(tap(tap(browser, "ib_location_menu"), "Settings"), "Search engine");
        // Position 0 of the dialog's list is clicked; the next assertion expects the settings
        // screen to then show DuckDuckGo.
        first(StartApp.dialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        StartApp.settle();
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "DuckDuckGo"));
        // Both toggles are flipped, which later removes FLAG_SECURE and changes the tab's user
        // agent.
        a = tap(tap(a, "Desktop mode by default>th_toggle_button"), "Allow screenshots>th_toggle_button");
        a = tap(tap(a, "Clear cookies"), "Clear");
        assertNull(CookieManager.getInstance().getCookie("http://example.net"));
        a.onBackPressed();
        StartApp.settle();
        // Words rather than an address are typed, so they are sent as a query to the chosen
        // engine.
        a = go(StartApp.follow(a), "secure cats");
        assertFalse(secure(a));
        // Spaces in the query become '+', e.g. secure cats gives q=secure+cats.
        assertEquals("https://duckduckgo.com/?q=secure+cats", loaded(a));
        // Desktop mode shows as a desktop Linux platform inside the tab's user agent string.
        assertTrue(currentTab(a).webView.getSettings().getUserAgentString().contains("(X11; Linux x86_64)"));
    }

    @Test
    public void historyListsVisitedPagesOpensOneDeletesOneAndIsClearedOnExit() throws Exception {
        Activity a = go(go(browser(), "news.history.net"), "shop.history.net");
        // The partial text history.n matches both visited hosts in the history list under the
        // address field.
        a = typed(a, "history.n");
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "http://news.history.net"));
        a = tap(a, "http://news.history.net");
        assertEquals("http://news.history.net", loaded(a));
        // btn_delete in the shop row removes only that history entry.
        a = tap(typed(a, "history.n"), "http://shop.history.net>btn_delete");
        // Deletion finishes in the background, so the row is polled until it is gone.
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "http://shop.history.net") != null; i++) a = StartApp.waitFor(a, 1);
        assertNull(StartApp.find(a.getWindow().getDecorView(), "http://shop.history.net"));
        a.onBackPressed();
        StartApp.settle();
        a = StartApp.follow(a);
        // Back is pressed up to 10 times, leaving the address screen and pages, until the
        // browser's exit dialog shows.
        for (int i = 0; i < 10 && (StartApp.dialog() == null || !StartApp.dialog().isShowing()); i++) {
            a.onBackPressed();
            StartApp.settle();
        }
        // Close leaves the browser; the loop below waits until the front activity is no longer
        // WebBrowserActivity.
        StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Close").performClick();
        for (int i = 0; i < 30 && a instanceof WebBrowserActivity; i++) a = StartApp.waitFor(a, 1);
        // Reopening from the More screen and typing the same text shows whether history survived
        // leaving.
        a = typed(tap(a, "Secure browser"), "history.n");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "http://news.history.net") != null; i++) a = StartApp.waitFor(a, 1);
        assertNull(StartApp.find(a.getWindow().getDecorView(), "http://news.history.net"));
    }

    @Test
    public void downloadFromThisMachineIsListedWithItsSizeAndRemovedWithUndo() throws Exception {
        // Port 0 takes any free local port, so the download needs no outside network.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // These 23 bytes are the size the downloads list must show as 23 B.
        byte[] pdf = "%PDF-1.4 monthly report".getBytes();
        server.createContext("/report.pdf", x -> {
            x.sendResponseHeaders(200, pdf.length);
            x.getResponseBody().write(pdf);
            x.close();
        });
        server.start();
        // A new phone: the download controller of an earlier test's app is not this one's.
        ReflectionHelpers.setStaticField(browser.DownloadController.class, "instance", null);
        try {
            Activity a = browser();
            // The tab's download listener is called directly, with no content disposition and a
            // length of -1.
            Shadows.shadowOf(currentTab(a).webView).getDownloadListener().onDownloadStart(
                    "http://localhost:" + server.getAddress().getPort() + "/report.pdf", "Mozilla/5.0", "", "application/pdf", -1);
            StartApp.settle();
            // The confirmation dialog must be accepted before the file is fetched.
            StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Download").performClick();
            for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "File downloaded") == null; i++) a = StartApp.waitFor(a, 1);
            assertNotNull(StartApp.find(a.getWindow().getDecorView(), "File downloaded"));
            // The file is saved in the public Downloads directory with all 23 bytes.
            assertEquals(pdf.length, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf").length());
            a = tap(tap(a, "ib_location_menu"), "Downloads");
            for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "report.pdf") == null; i++) a = StartApp.waitFor(a, 1);
            assertNotNull(StartApp.scoped(a.getWindow().getDecorView(), "report.pdf>23 B"));
            // Delete hides the row and offers Undo; the loops below wait for it to vanish, then to
            // come back after Undo.
            a = tap(tap(a, "iv_menu"), "Delete");
            for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "report.pdf") != null; i++) a = StartApp.waitFor(a, 1);
            assertNull(StartApp.find(a.getWindow().getDecorView(), "report.pdf"));
            a = tap(a, "Undo");
            for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "report.pdf") == null; i++) a = StartApp.waitFor(a, 1);
            assertNotNull(StartApp.find(a.getWindow().getDecorView(), "report.pdf"));
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }

    private static boolean secure(Activity a) {
        // True while the window blocks screenshots.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    /** Types into the address screen without going: the history below it answers. */
    private static Activity typed(Activity browser, String text) {
        // Unlike go, no editor action is sent, so the screen stays on the history suggestions.
        Activity a = tap(browser, "rl_url_content");
        ((EditText) a.findViewById(R.id.et_url)).setText(text);
        StartApp.settle();
        return a;
    }

    private static ListView first(View v) {
        // Depth-first search returning the first ListView in child order, or null when the tree
        // has none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView f = first(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
