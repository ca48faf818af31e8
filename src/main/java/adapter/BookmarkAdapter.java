/*
 * Shows a list of bookmarks in a RecyclerView and forwards taps to the bookmark screen. The
 * adapter owns a plain list of BookmarkInfo items that backs the item count, the ids and binding.
 * BookmarkDiffCallback compares copies of an old and a new list and reports title or url changes
 * as an integer bit payload. The three-argument onBindViewHolder then updates only the changed
 * views. Each row's view holder listens to both the row and its menu button: a row tap asks the
 * presenter to open the bookmark, and a menu tap shows a popup with a single delete action.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import browser.FavIconLoader;

import ui.layout.MiscHelper;

import app.ui.widget.ActionPopupMenu;

import contract.BookmarkPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.activity.BookmarkActionListener;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of BookmarkInfo elements. Every read casts to BookmarkInfo, so only such objects
     * may be stored, and an index in this list is the adapter position.
     */
    public final ArrayList bookmarks = new ArrayList();
    /**
     * Taps are dropped while this is null. When set, it must be a
     * WebBrowserBookmarkActivity.AdapterCallback, because onClick casts to that type to reach the
     * activity.
     */
    public BookmarkClickListener listener;

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final ImageView menuButton;
        public final TextView title;
        public final TextView url;

        public BookmarkViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.url = (TextView) view.findViewById(R.id.tv_url);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_menu);
            this.menuButton = imageView;
            // The holder is the click listener for both the menu button and the row itself;
            // onClick tells them apart by comparing the clicked view with menuButton.
            imageView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int bindingAdapterPosition;
            if (view == this.menuButton) {
                bindingAdapterPosition = getBindingAdapterPosition();
                // getBindingAdapterPosition is -1 once the holder is no longer bound, and a
                // pending removal can leave a stale index, so both ends are checked before the
                // list is read.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= BookmarkAdapter.this.bookmarks.size()) {
                    return;
                }
                BookmarkClickListener bookmarkClickListener = BookmarkAdapter.this.listener;
                if (bookmarkClickListener != null) {
                    BookmarkInfo bookmarkInfo = (BookmarkInfo) BookmarkAdapter.this.bookmarks.get(bindingAdapterPosition);
                    WebBrowserBookmarkActivity.AdapterCallback callback = (WebBrowserBookmarkActivity.AdapterCallback) bookmarkClickListener;
                    ArrayList arrayList = new ArrayList(1);
                    // The menu has one entry, with id 1 and the localized delete label;
                    // BookmarkActionListener gets the callback and the tapped bookmark so it can
                    // act on the selection.
                    arrayList.add(new ActionPopupMenu.ActionItem(1, callback.activity.getString(R.string.delete)));
                    ActionPopupMenu actionPopupMenu = new ActionPopupMenu(view);
                    actionPopupMenu.useNativeMenu = false;
                    actionPopupMenu.items = arrayList;
                    actionPopupMenu.listener = new BookmarkActionListener(callback, bookmarkInfo);
                    actionPopupMenu.show();
                    return;
                }
                return;
            }
            // Any click that is not on the menu button comes from the row itself. After the same
            // position check, it opens the bookmark through the activity's presenter.
            bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition < 0 || bindingAdapterPosition >= BookmarkAdapter.this.bookmarks.size()) {
                return;
            }
            BookmarkClickListener bookmarkClickListener2 = BookmarkAdapter.this.listener;
            if (bookmarkClickListener2 != null) {
                BookmarkInfo bookmarkInfo2 = (BookmarkInfo) BookmarkAdapter.this.bookmarks.get(bindingAdapterPosition);
                WebBrowserBookmarkActivity.AdapterCallback callback2 = (WebBrowserBookmarkActivity.AdapterCallback) bookmarkClickListener2;
                ((BookmarkPresenter) callback2.activity.presenterDelegate.getPresenter()).openBookmark(bookmarkInfo2);
            }
        }
    }

    public interface BookmarkClickListener {
    }

    public static final class BookmarkDiffCallback extends DiffUtil.Callback {
        public final ArrayList newList;
        public final ArrayList oldList;

        /**
         * Both lists are copied, so later edits to the adapter's bookmarks list do not change the
         * sizes or items this callback compares while DiffUtil runs.
         */
        public BookmarkDiffCallback(ArrayList arrayList, List list) {
            this.oldList = new ArrayList(arrayList);
            this.newList = new ArrayList(list);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            BookmarkInfo bookmarkInfo = (BookmarkInfo) this.oldList.get(oldPosition);
            BookmarkInfo bookmarkInfo2 = (BookmarkInfo) this.newList.get(newPosition);
            // Contents match only when both url and title are equal; Objects.equals counts two
            // nulls as equal.
            return Objects.equals(bookmarkInfo.url, bookmarkInfo2.url) && Objects.equals(bookmarkInfo.title, bookmarkInfo2.title);
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // BookmarkInfo.equals decides identity, so a bookmark whose title or url changed can
            // still count as the same item and receive a change payload.
            return ((BookmarkInfo) this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
        }

        @Override
        public final Object getChangePayload(int oldPosition, int newPosition) {
            BookmarkInfo bookmarkInfo = (BookmarkInfo) this.oldList.get(oldPosition);
            BookmarkInfo bookmarkInfo2 = (BookmarkInfo) this.newList.get(newPosition);
            // Bit 1: title changed, bit 2: url changed
            int changes = !Objects.equals(bookmarkInfo.title, bookmarkInfo2.title) ? 1 : 0;
            // Example: a changed title and a changed url give 1 | 2 = 3, and only a changed url
            // gives 2.
            if (!Objects.equals(bookmarkInfo.url, bookmarkInfo2.url)) {
                changes |= 2;
            }
            if (changes != 0) {
                return Integer.valueOf(changes);
            }
            return null;
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }
    }

    @Override
    public final int getItemCount() {
        return this.bookmarks.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the bookmark's own id field, so it does not depend on list order.
        return ((BookmarkInfo) this.bookmarks.get(position)).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        BookmarkInfo bookmarkInfo = (BookmarkInfo) this.bookmarks.get(position);
        String str = bookmarkInfo.title;
        // TextUtils.isEmpty covers both null and empty titles, and either is shown as the
        // placeholder text.
        if (TextUtils.isEmpty(str)) {
            str = "<No Title>";
        }
        bookmarkViewHolder.title.setText(str);
        String str2 = bookmarkInfo.url;
        bookmarkViewHolder.url.setText(str2);
        // The favicon loader gets the url and a default dark drawable resource and sets the icon
        // view from them.
        FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default_dark, bookmarkViewHolder.icon, str2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        String str;
        // With no payloads, the base adapter method runs, and it performs the full two-argument
        // bind above.
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, position, list);
            return;
        }
        BookmarkInfo bookmarkInfo = (BookmarkInfo) this.bookmarks.get(position);
        if (bookmarkInfo == null) {
            return;
        }
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        Iterator it = list.iterator();
        int changes = 0;
        while (it.hasNext()) {
            // Payloads from several pending changes are merged with OR. For example, payloads 1
            // and 2 give 3, so both title and url are refreshed. Every payload must be an Integer,
            // as getChangePayload produces.
            changes |= ((Integer) it.next()).intValue();
        }
        if ((changes & 1) != 0) {
            TextView textView = bookmarkViewHolder.title;
            String str2 = bookmarkInfo.title;
            if (TextUtils.isEmpty(str2)) {
                str2 = "<No Title>";
            }
            textView.setText(str2);
        }
        // A url change also reloads the favicon, because the icon is looked up by url.
        if ((changes & 2) != 0) {
            str = bookmarkInfo.url;
            bookmarkViewHolder.url.setText(str);
            FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default_dark, bookmarkViewHolder.icon, str);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates the same bookmark item layout without attaching it to the parent;
        // RecyclerView attaches the row itself.
        View view = MiscHelper.inflateView(viewGroup, R.layout.list_item_browser_bookmark, viewGroup, false);
        return new BookmarkViewHolder(view);
    }
}
