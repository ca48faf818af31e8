package securebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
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
        View v = StartApp.scoped(a.getWindow().getDecorView(), what);
        if (v == null) {
            List<View> windows = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
            v = StartApp.find(windows.get(windows.size() - 1), what);
        }
        v.performClick();
        StartApp.settle();
        return StartApp.follow(a);
    }

    private static BrowserTabFragment currentTab(Activity browser) {
        WebBrowserActivity a = (WebBrowserActivity) browser;
        return (BrowserTabFragment) a.getSupportFragmentManager().findFragmentByTag(WebBrowserActivity.getFragmentTag(a.currentTabId));
    }

    private static String loaded(Activity browser) {
        return Shadows.shadowOf(currentTab(browser).webView).getLastLoadedUrl();
    }

    /** Types into the address screen and goes. */
    private static Activity go(Activity browser, String typed) {
        Shadows.shadowOf(currentTab(browser).webView).performSuccessfulPageLoadClientCallbacks();
        Activity a = tap(browser, "rl_url_content");
        EditText url = a.findViewById(R.id.et_url);
        url.setText(typed);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        StartApp.settle();
        return StartApp.follow(a);
    }

    private static Activity browser() {
        return tap(tap(StartApp.launch(), "More"), "Secure browser");
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void typedAddressLoadsInTheTabAndShowsInTheAddressBar() {
        Activity a = go(browser(), "example.com");
        assertEquals("http://example.com", loaded(a));
        assertEquals("http://example.com", currentTab(a).locationBar.titleView.getText().toString());
    }

    @Test
    public void tabManagerListsTheNewTabSwitchesAndCloses() {
        Activity a = go(browser(), "tabs.example.com");
        a = tap(tap(a, "ib_location_menu"), "New tab");
        int tabs = Integer.parseInt(currentTab(a).bottomBar.tabCountText.getText().toString());
        a = tap(a, "v_tab_count");
        assertEquals(WebBrowserManageTabActivity.class, a.getClass());
        assertEquals(tabs, count(a, R.id.rv_tabs));
        a = tap(a, "http://tabs.example.com");
        assertEquals("http://tabs.example.com", loaded(a));
        a = tap(tap(a, "v_tab_count"), "New tab>iv_close");
        assertEquals(tabs - 1, count(a, R.id.rv_tabs));
    }

    @Test
    public void bookmarkedPageIsListedOpensAndIsRemoved() {
        Activity a = tap(go(browser(), "bookmark.example.org"), "ib_bookmark");
        assertTrue(currentTab(a).bottomBar.bookmarkButton.isSelected());
        a = tap(go(a, "other.example.org"), "ib_location_menu");
        a = tap(a, "Bookmarks");
        assertEquals(WebBrowserBookmarkActivity.class, a.getClass());
        a = tap(a, "http://bookmark.example.org");
        assertEquals("http://bookmark.example.org", loaded(a));
        a = tap(tap(tap(a, "ib_location_menu"), "Bookmarks"), "http://bookmark.example.org>iv_menu");
        a = tap(a, "Delete");
        assertNull(StartApp.find(a.getWindow().getDecorView(), "http://bookmark.example.org"));
    }

    @Test
    public void searchEngineSettingHistoryAndDownloads() {
        Activity a = tap(tap(tap(browser(), "ib_location_menu"), "Settings"), "Search engine");
        first(StartApp.dialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        StartApp.settle();
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "DuckDuckGo"));
        a.onBackPressed();
        StartApp.settle();
        a = go(StartApp.follow(a), "history.example.net");
        a = go(a, "secure cats");
        assertEquals("https://duckduckgo.com/?q=secure+cats", loaded(a));

        a = tap(a, "rl_url_content");
        ((EditText) a.findViewById(R.id.et_url)).setText("history.exa");
        StartApp.settle();
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "http://history.example.net"));
        a.onBackPressed();
        StartApp.settle();
        a = StartApp.follow(a);

        Shadows.shadowOf(currentTab(a).webView).getDownloadListener()
                .onDownloadStart("http://files.example.net/report.pdf", "ua", null, "application/pdf", 1234L);
        StartApp.settle();
        StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Download").performClick();
        StartApp.settle();
        a = tap(tap(a, "ib_location_menu"), "Downloads");
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "report.pdf"));
    }

    private static ListView first(View v) {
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
