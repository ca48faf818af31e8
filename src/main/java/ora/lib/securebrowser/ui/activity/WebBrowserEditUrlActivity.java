/*
 * Lets the user type an address or a search term for the browser, with history entries listed
 * below the field. Each edit goes to the presenter through emitUrl, and history taps, pastes and
 * set-as-display-url picks reach it through the adapter callback. The presenter answers with
 * showHistory, setHighlightedUrl and onActionComplete, which closes the screen. resolveUrl turns
 * raw input into a loadable URL and picks a search engine from the "secure_browser" preferences
 * when the text is not a URL. Enter and exit animations are both turned off.
 */
package ora.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HistoryAdapter;
import browserbase.BaseMvpActivity;
import browserbase.EditorActionListener;
import browsercontract.EditUrlController;
import browsercontract.EditUrlView;
import app.tabs.TabSnapshot;
import browserutil.BrowserUtils;
import app.ui.click.SwitchClickListener;
import mvp.RequiresPresenter;
import app.speedtest.tasks.TaskRunnable;
import common.ActivityBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends BaseMvpActivity<EditUrlController> implements EditUrlView, ActivityBase {
    public static final int DEFAULT_FLAGS;

    public EditText urlEditText;
    public HistoryAdapter historyAdapter;
    public final EditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * Only afterTextChanged acts, and it sends the whole current text rather than the changed
     * range.
     */
    public final TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int n, int n_2, int n_3) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            ((EditUrlController) presenterHolder.get()).emitUrl(urlEditText.getText().toString());
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int n, int n_2, int n_3) {
        }
    };

    /** The history list's listener; the adapter reaches this screen through it. */
    public abstract static class AdapterCallback implements HistoryAdapter.HistoryListener {
        public final WebBrowserEditUrlActivity activity;

        public AdapterCallback(WebBrowserEditUrlActivity activity) {
            this.activity = activity;
        }

        public abstract void onHistorySelected(TabSnapshot tabSnapshot, String string);

        public abstract void onPaste(String string);

        public abstract void onSetAsDisplayUrl(String string);
    }

    /**
     * Each callback forwards straight to the presenter; presenterHolder is read at call time, so
     * the presenter only has to exist when a row is tapped.
     */
    public final AdapterCallback historyItemListener = new AdapterCallback(this) {
        public final void onHistorySelected(TabSnapshot tabSnapshot, String string) {
            ((EditUrlController) presenterHolder.get()).emitHistoryEntry(tabSnapshot, string);
        }

        public final void onPaste(String string) {
            ((EditUrlController) presenterHolder.get()).emitPaste(string);
        }

        public final void onSetAsDisplayUrl(String string) {
            ((EditUrlController) presenterHolder.get()).emitSetAsDisplayUrl(string);
        }
    };

    static {
        DEFAULT_FLAGS = 0;
    }

    public static String resolveUrl(WebBrowserEditUrlActivity webBrowserEditUrlActivity, String string) {
        String urlEncoder;
        if (string != null) {
            string = string.trim();
        }
        if (BrowserUtils.isValidUrl(string)) {
            if (!string.contains("://")) {
                urlEncoder = "http://".concat(string);
            } else {
                urlEncoder = string;
            }
        } else {
            // Not a URL: build a search query with the selected search engine
            final SharedPreferences sharedPreferences = webBrowserEditUrlActivity.getSharedPreferences("secure_browser", 0);
            // Google is used when no preferences are available and when no engine is stored; any
            // stored name not matched below also falls to Google.
            String str = "Google";
            if (sharedPreferences != null) {
                str = sharedPreferences.getString("search_engine", "Google");
            }
            switch (str) {
                case "Yandex": {
                    str = "https://yandex.com/search/?text=";
                    break;
                }
                case "Yahoo": {
                    str = "https://search.yahoo.com/search?p=";
                    break;
                }
                case "DuckDuckGo": {
                    str = "https://duckduckgo.com/?q=";
                    break;
                }
                case "Microsoft Bing": {
                    str = "https://www.bing.com/search?q=";
                    break;
                }
                default: {
                    str = "https://www.google.com/search?q=";
                    break;
                }
            }
            try {
                // A null input adds nothing, leaving just the engine's query prefix.
                return str + ((string != null) ? URLEncoder.encode(string, "UTF-8") : "");
            }
            catch (UnsupportedEncodingException ex) {
                urlEncoder = null;
            }
        }
        return urlEncoder;
    }

    /**
     * A call made before onCreate creates the adapter is ignored.
     */
    @Override
    public final void showHistory(List<TabSnapshot> entryList) {
        HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter != null) {
            historyAdapter.history = entryList;
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setHighlightedUrl(String string) {
        final HistoryAdapter historyAdapter = this.historyAdapter;
        // The adapter is refreshed only when the value changes, so repeating the same string
        // causes no rebind; null clears it.
        if (historyAdapter != null && !Objects.equals(historyAdapter.clipboardUrl, string)) {
            historyAdapter.clipboardUrl = string;
            historyAdapter.notifyDataSetChanged();
        }
    }

    /** The typed address is now the current tab's: back to the browser, which loads it. */
    @Override
    public final void onActionComplete() {
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation, matching the enter animation removed in
        // onCreate.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        overridePendingTransition(0, 0);
        super.onCreate(bundle);
        // If the base class has already finished the activity, setup stops here and no views are
        // bound.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_edit_url);
        urlEditText = (EditText) findViewById(R.id.et_url);
        urlEditText.setOnEditorActionListener(editorActionListener);
        // The watcher is added before setText below, so the initial "url" extra is also emitted to
        // the presenter.
        urlEditText.addTextChangedListener(urlTextWatcher);
        findViewById(R.id.ib_clear).setOnClickListener(new SwitchClickListener(this, 15));
        
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_history);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(historyAdapter = new HistoryAdapter(historyItemListener));
        
        // The "url" extra prefills the field, and selectAll makes the first keystroke replace the
        // whole address; a missing extra leaves the field empty.
        urlEditText.setText(this.getIntent().getStringExtra("url"));
        urlEditText.requestFocus();
        urlEditText.selectAll();
    }

    @Override
    public final void onDestroy() {
        final HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter != null) {
            // Clears the highlighted value only if one is set, then drops the history list, so the
            // adapter holds no entries once the screen is gone.
            if (!Objects.equals(historyAdapter.clipboardUrl, null)) {
                historyAdapter.clipboardUrl = null;
                historyAdapter.notifyDataSetChanged();
            }
            historyAdapter.history = null;
            historyAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posting to the edit field delays the task until the field's queued work, such as its
        // first layout, has run.
        urlEditText.post(new TaskRunnable(this, 6));
    }
}
