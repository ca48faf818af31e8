/*
 * Bottom toolbar of the browser that inflates its own layout and exposes back, forward, tab-count,
 * exit and bookmark controls. Every tappable control shares one ActionClickListener, and the
 * bookmark button also gets a long-click listener, so tap handling lives outside this view.
 * Callers drive the bar through the setters, which change enabled state, the tab number and the
 * bookmark's image and selection.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.analytics.Logger2;

import app.ui.click.ActionClickListener;

import com.welvelix.common.ui.view.nestedwebview.NestedBottomBarLayoutBehavior;

import app.browser2.BrowserBarLongClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class BrowserBottomBar extends FrameLayout implements NestedBottomBarLayoutBehavior.BottomBarMarker {

    public static final Logger2 LOG = new Logger2("BrowserBottomBar");

    public ImageButton backwardButton;
    public ImageButton forwardButton;

    public View tabCountView;
    public TextView tabCountText;

    public ImageButton exitButton;
    public ImageButton bookmarkButton;

    public boolean bookmarkEnabled = false;

    public BookmarkListener listener;

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // A single instance is shared by every control below, so a new button has to be registered
        // with it here as well.
        ActionClickListener actionClickListener = new ActionClickListener(this, 15);
        BrowserBarLongClickListener mBookmarkLongClickListener = new BrowserBarLongClickListener(this);

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The setters below dereference these child fields, so they rely on this branch having
        // run.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.view_browser_bottom_bar, this);

            backwardButton = (ImageButton)view.findViewById(R.id.ib_backward);
            backwardButton.setOnClickListener(actionClickListener);

            forwardButton = (ImageButton)view.findViewById(R.id.ib_forward);
            forwardButton.setOnClickListener(actionClickListener);

            tabCountView = view.findViewById(R.id.v_tab_count);
            tabCountView.setOnClickListener(actionClickListener);

            tabCountText = (TextView)view.findViewById(R.id.tv_tab_count);

            exitButton = (ImageButton)view.findViewById(R.id.ib_exit);
            exitButton.setOnClickListener(actionClickListener);

            bookmarkButton = (ImageButton)view.findViewById(R.id.ib_bookmark);
            bookmarkButton.setOnClickListener(actionClickListener);
            bookmarkButton.setOnLongClickListener(mBookmarkLongClickListener);
            // Starts the bookmark with its disabled image and no selection until a caller enables
            // it.
            setBookmarkEnabled(false);
        }
    }

    public void setBackwardButtonEnabled(boolean enabled) {
        LOG.debug("==> setBackwardButtonEnabled, enabled: " + enabled);
        backwardButton.setEnabled(enabled);
    }

    public void setForwardButtonEnabled(boolean enabled) {
        LOG.debug("==> setForwardButtonEnabled, enabled: " + enabled);
        forwardButton.setEnabled(enabled);
    }

    public void setTabButtonCount(int count) {
        // Converted to a String first, because TextView.setText(int) would treat a bare number as
        // a string resource id.
        tabCountText.setText(String.valueOf(count));
    }

    public void setBookmarkEnabled(boolean enabled) {
        LOG.debug("==> setBookmarkEnabled, enabled: " + enabled);

        bookmarkEnabled = enabled;
        // Only the drawable and the flag change; the button's own enabled state is left as is, so
        // it still receives clicks and long clicks.
        bookmarkButton.setImageResource(enabled ? R.drawable.ic_browser_bookmark_selector : R.drawable.ic_vector_browser_bookmark_disabled);

        if (!enabled) {
            // Clearing selection here means a later re-enable starts unselected instead of keeping
            // an earlier added state.
            bookmarkButton.setSelected(false);
        }
    }

    public void setBookmarkAdded(boolean added) {
        LOG.debug("==> showBookmarkAdded, added: " + added);

        // Only the selected state changes; bookmarkEnabled is not consulted.
        bookmarkButton.setSelected(added);
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    public interface BookmarkListener {
    }
}
