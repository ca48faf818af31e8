/*
 * Lists URL suggestions on the URL editing screen. An optional clipboard URL forms the first row,
 * and history entries taken from TabSnapshot objects follow it. hasClipboardUrl decides whether
 * position 0 belongs to the clipboard, and each method that maps an adapter position to a history
 * index subtracts one in that case. Each row holder handles three kinds of click: the fill button
 * copies the URL into the activity's edit text, the delete button clears the clipboard URL or
 * deletes a history row through the presenter, and a plain row tap opens the resolved URL. Both
 * row kinds share one layout and differ only in view type and binding.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import browser.FavIconLoader;

import ui.layout.MiscHelper;

import contract.EditUrlPresenter;

import app.tabs.TabSnapshot;

import java.util.List;

import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor. Every click path casts it to
     * WebBrowserEditUrlActivity.AdapterCallback to reach the activity, and clicks do nothing while
     * it is null.
     */
    public final HistoryListener listener;
    /**
     * A null or empty value means there is no clipboard row. Changing this field or history
     * changes the item count and shifts every history position, so the RecyclerView must be
     * notified after either one is replaced.
     */
    public String clipboardUrl;
    public List<TabSnapshot> history;

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final TextView url;

        public ItemViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.url = (TextView) view.findViewById(R.id.tv_url);
            // The fill button, the delete button and the row itself share this listener. onClick
            // branches on the clicked view's id and treats any id other than the two buttons as a
            // row tap.
            view.findViewById(R.id.btn_fill).setOnClickListener(this);
            view.findViewById(R.id.btn_delete).setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_fill) {
                int bindingAdapterPosition2 = getBindingAdapterPosition();
                HistoryListener historyListener = HistoryAdapter.this.listener;
                if (historyListener != null) {
                    // When a clipboard URL exists, row 0 fills from clipboardUrl in the code after
                    // this block, and other rows map to a history index. Example: with a clipboard
                    // URL, adapter position 3 is history index 2, and an unbound holder's -1
                    // becomes -2 and fails the range check.
                    if (!HistoryAdapter.this.hasClipboardUrl() || bindingAdapterPosition2 != 0) {
                        if (HistoryAdapter.this.hasClipboardUrl()) {
                            bindingAdapterPosition2 -= 1;
                        }
                        if (bindingAdapterPosition2 >= 0) {
                            List list = HistoryAdapter.this.history;
                            if (bindingAdapterPosition2 < (list != null ? list.size() : 0)) {
                                String str = ((TabSnapshot) HistoryAdapter.this.history.get(bindingAdapterPosition2)).url;
                                WebBrowserEditUrlActivity webBrowserEditUrlActivity = ((WebBrowserEditUrlActivity.AdapterCallback) historyListener).activity;
                                // After the field is filled, focus moves to it and its whole text
                                // is selected, so the user can type over it or edit it.
                                webBrowserEditUrlActivity.urlEditText.setText(str);
                                webBrowserEditUrlActivity.urlEditText.requestFocus();
                                webBrowserEditUrlActivity.urlEditText.selectAll();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    String str2 = HistoryAdapter.this.clipboardUrl;
                    WebBrowserEditUrlActivity webBrowserEditUrlActivity2 = ((WebBrowserEditUrlActivity.AdapterCallback) historyListener).activity;
                    webBrowserEditUrlActivity2.urlEditText.setText(str2);
                    webBrowserEditUrlActivity2.urlEditText.requestFocus();
                    webBrowserEditUrlActivity2.urlEditText.selectAll();
                }
            } else if (id == R.id.btn_delete) {
                int bindingAdapterPosition3 = getBindingAdapterPosition();
                HistoryListener historyListener2 = HistoryAdapter.this.listener;
                if (historyListener2 != null) {
                    // On the clipboard row, delete only clears the clipboard URL through the
                    // presenter and leaves history alone.
                    if (HistoryAdapter.this.hasClipboardUrl() && bindingAdapterPosition3 == 0) {
                        ((EditUrlPresenter) ((WebBrowserEditUrlActivity.AdapterCallback) historyListener2).activity.presenterDelegate.getPresenter()).clearClipboardUrl();
                        return;
                    }
                    if (HistoryAdapter.this.hasClipboardUrl()) {
                        bindingAdapterPosition3 -= 1;
                    }
                    if (bindingAdapterPosition3 >= 0) {
                        List list2 = HistoryAdapter.this.history;
                        if (bindingAdapterPosition3 < (list2 != null ? list2.size() : 0)) {
                            // The history entry is deleted by its rowId, and the presenter also
                            // receives the text currently in the URL field.
                            long rowId = ((TabSnapshot) HistoryAdapter.this.history.get(bindingAdapterPosition3)).rowId;
                            WebBrowserEditUrlActivity webBrowserEditUrlActivity3 = ((WebBrowserEditUrlActivity.AdapterCallback) historyListener2).activity;
                            ((EditUrlPresenter) webBrowserEditUrlActivity3.presenterDelegate.getPresenter()).deleteHistory(rowId, webBrowserEditUrlActivity3.urlEditText.getText().toString());
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else {
                int bindingAdapterPosition4 = getBindingAdapterPosition();
                HistoryListener historyListener3 = HistoryAdapter.this.listener;
                if (historyListener3 != null) {
                    if (!HistoryAdapter.this.hasClipboardUrl() || bindingAdapterPosition4 != 0) {
                        if (HistoryAdapter.this.hasClipboardUrl()) {
                            bindingAdapterPosition4 -= 1;
                        }
                        if (bindingAdapterPosition4 >= 0) {
                            List list3 = HistoryAdapter.this.history;
                            if (bindingAdapterPosition4 < (list3 != null ? list3.size() : 0)) {
                                // A row tap opens the URL after
                                // WebBrowserEditUrlActivity.resolveUrl has processed it.
                                String str3 = ((TabSnapshot) HistoryAdapter.this.history.get(bindingAdapterPosition4)).url;
                                WebBrowserEditUrlActivity webBrowserEditUrlActivity4 = ((WebBrowserEditUrlActivity.AdapterCallback) historyListener3).activity;
                                ((EditUrlPresenter) webBrowserEditUrlActivity4.presenterDelegate.getPresenter()).openUrl(WebBrowserEditUrlActivity.resolveUrl(webBrowserEditUrlActivity4, str3));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // The clipboard row follows the same open path, using the raw clipboard URL.
                    String str4 = HistoryAdapter.this.clipboardUrl;
                    WebBrowserEditUrlActivity webBrowserEditUrlActivity5 = ((WebBrowserEditUrlActivity.AdapterCallback) historyListener3).activity;
                    ((EditUrlPresenter) webBrowserEditUrlActivity5.presenterDelegate.getPresenter()).openUrl(WebBrowserEditUrlActivity.resolveUrl(webBrowserEditUrlActivity5, str4));
                }
            }
        }
    }

    public final class ClipboardViewHolder extends ItemViewHolder {
        public ClipboardViewHolder(View view) {
            super(view);
        }
    }

    public interface HistoryListener {
    }

    public final class HistoryViewHolder extends ItemViewHolder {
        public HistoryViewHolder(View view) {
            super(view);
        }
    }

    public HistoryAdapter(WebBrowserEditUrlActivity.AdapterCallback historyListener) {
        this.listener = historyListener;
        // Stable ids let RecyclerView match rows across updates by getItemId instead of by
        // position.
        setHasStableIds(true);
    }

    public final boolean hasClipboardUrl() {
        // Null and empty strings both count as no clipboard URL.
        return !TextUtils.isEmpty(this.clipboardUrl);
    }

    @Override
    public final int getItemCount() {
        int hasClipboardUrl = hasClipboardUrl() ? 1 : 0;
        List list = this.history;
        // The count is one for the clipboard row plus the history size, and a null history counts
        // as zero. For example, a clipboard URL and 4 history entries give 5 rows.
        return hasClipboardUrl + (list != null ? list.size() : 0);
    }

    @Override
    public final long getItemId(int position) {
        // The clipboard row gets a fixed negative constant as its id. History rows use their rowId
        // after the one-row shift.
        return (hasClipboardUrl() && position == 0) ? (-1600397930L) : ((TabSnapshot) this.history.get(hasClipboardUrl() ? position + (-1) : position)).rowId;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the clipboard row and type 2 a history row. onCreateViewHolder picks the
        // holder class from this value and onBindViewHolder casts to that class, so the two must
        // agree.
        return (hasClipboardUrl() && position == 0) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clipboard row uses a fixed title string and the clipboard icon instead of loading a
        // favicon.
        if (hasClipboardUrl() && position == 0) {
            ClipboardViewHolder clipboardViewHolder = (ClipboardViewHolder) holder;
            clipboardViewHolder.url.setText(this.clipboardUrl);
            clipboardViewHolder.title.setText(R.string.title_url_from_clipboard);
            clipboardViewHolder.icon.setImageResource(R.drawable.ic_vector_clipboard);
            return;
        }
        // The one-row shift for the clipboard row; without a clipboard URL, the position is the
        // history index.
        int position2 = hasClipboardUrl() ? position + (-1) : position;
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        historyViewHolder.url.setText(((TabSnapshot) this.history.get(position2)).url);
        historyViewHolder.title.setText(((TabSnapshot) this.history.get(position2)).title);
        // The favicon is looked up by the entry's url, with a default drawable given to the
        // loader.
        FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default, historyViewHolder.icon, ((TabSnapshot) this.history.get(position2)).url);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateView = MiscHelper.inflateView(parent, R.layout.list_item_browser_history, parent, false);
        // Both holder kinds inflate the same history item layout; only the Java class differs, and
        // the casts in onBindViewHolder rely on that.
        return viewType == 1 ? new ClipboardViewHolder(inflateView) : new HistoryViewHolder(inflateView);
    }
}
