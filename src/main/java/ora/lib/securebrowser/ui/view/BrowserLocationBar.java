/*
 * Top bar of a browser tab with two rows inflated from one layout: the page row with home,
 * favicon, title, load progress, refresh, pause and menu, and a find-in-page row with a keyword
 * field, match index and previous, next and close buttons. Clicks from both rows go through one
 * listener that forwards a numeric action code to the attached listener, while a tap on the page
 * area reports the current URL to the hosting activity. Typing in the keyword field starts a
 * search in the tab's WebView, and setInSearchMode shows or hides the find row. The attached
 * listener is cast to BrowserTabFragment.LocationBarListener, so it must be that type at runtime.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.mivenix.UiActionTask;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.nestedwebview.NestedTopBarLayoutBehavior;

import app.browser2.LocationBarEditorActionListener;

import phone.clean.master.battery.antivirus.ora.R;

import web.browser.tab.BrowserTabFragment;

import browserutil.BrowserUtils;

public class BrowserLocationBar extends FrameLayout implements NestedTopBarLayoutBehavior.TopBarMarker {

    public static final int DEFAULT_STATE = 0;
    public boolean inSearchMode = false;

    public View urlContentView;
    public ImageButton homeButton;
    public ImageView favIconView;
    public TextView titleView;
    public HorizontalProgressBar progressBar;
    public View refreshButton;
    public View pauseButton;
    public View menuButton;

    public View searchView;
    public EditText searchEditText;
    public TextView searchIndexText;
    public View previousButton;
    public View nextButton;
    public View closeButton;

    public BrowserLocationBarListener listener;

    public BrowserLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Each button is reported to the listener with its own action code
        OnClickListener mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive before a listener is attached are dropped, not queued.
                if (listener == null) {
                    return;
                }

                // Codes 0 to 3 belong to the page row and 10 to 12 to the find row; the receiver
                // tells actions apart only by these numbers.
                if (view == homeButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 0);
                } else if (view == refreshButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 1);
                } else if (view == pauseButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 2);
                } else if (view == menuButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 3);
                } else if (view == urlContentView) {
                    // The page area does not go through onLocationBarAction; it reaches the
                    // fragment and its activity directly.
                    BrowserTabFragment fragment = ((BrowserTabFragment.LocationBarListener)listener).fragment;
                    FragmentActivity activity = fragment.getActivity();
                    // Only a host activity implementing BrowserTabHost is told; with any other
                    // activity the tap does nothing.
                    if (activity instanceof BrowserTabFragment.BrowserTabHost) {
                        // A URL that BrowserUtils.isBlankUrl reports as blank is passed on as
                        // null, so the host receives null rather than that value.
                        String url = fragment.webView.getUrl();
                        ((BrowserTabFragment.BrowserTabHost)activity).onUrlChanged(BrowserUtils.isBlankUrl(url) ? null : url);
                    }
                } else if (view == previousButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 10);
                } else if (view == nextButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 11);
                } else if (view == closeButton) {
                    ((BrowserTabFragment.LocationBarListener)listener).onLocationBarAction(view, 12);
                } else {
                    // Only the views registered in the constructor use this listener, so reaching
                    // here means a view was wired to it without a matching branch.
                    throw new IllegalStateException("Unexpected button clicked!");
                }
            }
        };

        inSearchMode = false;
        // Handles the IME action on the keyword field and receives this bar.
        LocationBarEditorActionListener editorActionListener = new LocationBarEditorActionListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    // Reads the field itself rather than the Editable argument, which holds the
                    // same text. Every edit, including clearing to an empty string, starts a fresh
                    // asynchronous search for the whole keyword.
                    String keyword = searchEditText.getText().toString();
                    ((BrowserTabFragment.LocationBarListener)listener).fragment.webView.findAllAsync(keyword);
                }
            }
        };

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflating with this as root attaches the layout to the bar, so the lookups below
            // find the new children.
            View view = inflater.inflate(R.layout.view_browser_location_bar, this);

            urlContentView = view.findViewById(R.id.rl_url_content);
            homeButton = (ImageButton)view.findViewById(R.id.ib_home);
            favIconView = (ImageView)view.findViewById(R.id.iv_fav_icon);
            titleView = (TextView)view.findViewById(R.id.tv_title);
            refreshButton = view.findViewById(R.id.btn_location_refresh);
            pauseButton = view.findViewById(R.id.btn_location_pause);
            menuButton = view.findViewById(R.id.ib_location_menu);
            urlContentView.setOnClickListener(mOnClickListener);
            menuButton.setOnClickListener(mOnClickListener);
            pauseButton.setOnClickListener(mOnClickListener);
            refreshButton.setOnClickListener(mOnClickListener);
            homeButton.setOnClickListener(mOnClickListener);

            progressBar = (HorizontalProgressBar)view.findViewById(R.id.pb_loading);
            // The bar works in percent and starts hidden; setProgress shows it only for values
            // below 100.
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);

            searchView = view.findViewById(R.id.v_search);
            // The find-row children are looked up inside searchView, not the whole bar.
            searchEditText = (EditText)searchView.findViewById(R.id.et_search);

            searchIndexText = (TextView)searchView.findViewById(R.id.tv_search_index);
            previousButton = searchView.findViewById(R.id.btn_previous);
            nextButton = searchView.findViewById(R.id.btn_next);
            closeButton = searchView.findViewById(R.id.btn_close);
            searchEditText.setOnEditorActionListener(editorActionListener);
            searchEditText.addTextChangedListener(textWatcher);
            previousButton.setOnClickListener(mOnClickListener);
            nextButton.setOnClickListener(mOnClickListener);
            closeButton.setOnClickListener(mOnClickListener);

        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // For example 40 shows the bar at 40 percent, while 100 or more hides it, so a finished
        // load leaves no bar behind.
        if (progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setBrowserLocationBarListener(BrowserLocationBarListener listener) {
        this.listener = listener;
    }

    public void setInSearchMode(boolean inSearchMode) {
        boolean visible = this.searchView.getVisibility() == View.VISIBLE;
        // Comparing against the row's actual visibility makes repeat calls no-ops, so text is not
        // reselected and the delayed task is not posted twice.
        if (visible == inSearchMode) {
            return;
        }

        this.searchView.setVisibility(inSearchMode ? View.VISIBLE : View.GONE);
        if (inSearchMode) {
            // Selecting all lets new typing replace the previous keyword.
            searchEditText.selectAll();
            // Runs 500 ms later on the field, after this call has returned and the row has been
            // made visible.
            searchEditText.postDelayed(new UiActionTask(this, 14), 500);
            // Navigation starts disabled on entry; nothing in this method enables it again.
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            // Focus is cleared and the keyboard hidden through the field's window token, since the
            // field is what held the input.
            searchEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
            }

            // Hiding the match index means an old count is not shown when the row next opens.
            searchIndexText.setVisibility(View.GONE);
        }

        this.inSearchMode = false;

        // Leaving search mode also removes the match highlights from the tab's WebView, when a
        // listener is attached to reach it.
        if (this.listener != null && !inSearchMode) {
            ((BrowserTabFragment.LocationBarListener)listener).fragment.webView.clearMatches();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface BrowserLocationBarListener {}
}
