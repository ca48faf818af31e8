/*
 * Lists open browser tabs as grid cells with a title, a thumbnail, a favicon and a close button,
 * and highlights the tab whose id equals selectedId. DiffCallback pairs tabs by tabId and also
 * keeps the old and new selected ids, so a change in selection alone marks rows as changed. Its
 * payload bits (1 title, 2 url, 4 selection) drive the partial bind, which touches only the title,
 * background tint and favicon. Thumbnails come from the shared bitmap in ApplicationHolder when it
 * belongs to the tab, and otherwise from a per-tab file.
 */
package adapter;

import app.compat.ApplicationHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import browser.FavIconLoader;

import app.callback.ClickActionDispatcher;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;
import com.ironsource.gx_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;

import glide.transform.FitTopTransformation;

import compat.CompatUtils;

import app.tabs.BrowserTab;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import phone.clean.master.battery.antivirus.ora.R;

public final class TabAdapter extends RecyclerView.Adapter
{
    public OnTabActionListener listener;
    public final Context context;
    /**
     * Starts at -1, so no row is highlighted until a real tab id is set, as long as no tab uses -1
     * as its id. Changing it alone does not redraw anything; a DiffCallback built with the old and
     * new values produces the selection payloads.
     */
    public long selectedId;
    public final ArrayList tabs;

    public static final class DiffCallback extends DiffUtil.Callback
    {
        public final ArrayList oldList, newList;

        public final long oldSelectedId;

        /**
         * Both selected ids are stored because a tab's highlight depends on them and not on any
         * field of the tab itself.
         */
        public final long newSelectedId;

        public DiffCallback(ArrayList oldItems, ArrayList newItems, long oldSelectedId, long newSelectedId)
        {
            this.oldList = new ArrayList();
            this.newList = new ArrayList();
            this.oldList.addAll(oldItems);
            this.newList.addAll(newItems);
            this.oldSelectedId = oldSelectedId;
            this.newSelectedId = newSelectedId;
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition)
        {
            return ((BrowserTab) this.oldList.get(oldPosition)).tabId == ((BrowserTab) this.newList.get(newPosition)).tabId;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition)
        {
            BrowserTab browserTab = (BrowserTab) this.oldList.get(oldPosition);
            BrowserTab browserTab2 = (BrowserTab) this.newList.get(newPosition);
            boolean wasSelected;
            boolean isSelected;
            // For example, with oldSelectedId A and newSelectedId B, tab A has wasSelected true
            // and isSelected false, so its contents differ even when title and url are equal.
            if(browserTab.tabId == this.oldSelectedId)
            {
                wasSelected = true;
            }
            else
            {
                wasSelected = false;
            }
            if(browserTab2.tabId == this.newSelectedId)
            {
                isSelected = true;
            }
            else
            {
                isSelected = false;
            }
            return Objects.equals(browserTab.title, browserTab2.title) && Objects.equals(browserTab.url, browserTab2.url) && wasSelected == isSelected;
        }

        @Override
        public final Object getChangePayload(int oldPosition, int newPosition)
        {
            int flags;
            BrowserTab browserTab = (BrowserTab) this.oldList.get(oldPosition);
            BrowserTab browserTab2 = (BrowserTab) this.newList.get(newPosition);
            int payload = 0;
            // Bits: 1 means title changed, 2 means url changed, 4 means highlight changed. A tab
            // that was renamed and became selected gets 1 | 4 = 5. A zero mask returns null, which
            // leads to a full rebind.
            if(!Objects.equals(browserTab.title, browserTab2.title))
            {
                flags = 1;
            }
            else
            {
                flags = 0;
            }
            if(!Objects.equals(browserTab.url, browserTab2.url))
            {
                flags |= 0x2;
            }
            boolean wasSelected = true;
            if(!(browserTab.tabId == this.oldSelectedId))
            {
                wasSelected = false;
            }
            boolean isSelected = true;
            if(!(browserTab2.tabId == this.newSelectedId))
            {
                isSelected = false;
            }
            if(wasSelected != isSelected)
            {
                flags |= 0x4;
            }
            if(flags != 0)
            {
                payload = flags;
            }
            return payload != 0 ? Integer.valueOf(payload) : null;
        }

        @Override
        public final int getNewListSize()
        {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize()
        {
            return this.oldList.size();
        }
    }

    public interface OnTabActionListener {
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView favIcon;

        public final TextView titleText;

        public final ImageView closeButton;

        public final ImageView thumbnail;

        public TabViewHolder(View view)
        {
            super(view);
            this.favIcon = (ImageView) view.findViewById(R.id.iv_fav_icon);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        }
    }

    public TabAdapter(Context context)
    {
        this.selectedId = -1L;
        this.tabs = new ArrayList();
        this.context = context;
    }

    @Override
    public final int getItemCount()
    {
        return this.tabs.size();
    }

    @Override
    public final long getItemId(int position)
    {
        // Item ids are the tab ids, the same key DiffCallback uses to pair rows.
        return ((BrowserTab) this.tabs.get(position)).tabId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        BrowserTab browserTab = (BrowserTab) this.tabs.get(position);
        if(browserTab == null)
        {
            return;
        }
        Context context = this.context;
        tabViewHolder.titleText.setText(browserTab.displayTitle(context));
        long tabId = browserTab.tabId;
        Bitmap bitmap = null;
        // The shared bitmap is used only when ApplicationHolder.thumbnailTabId equals this tab's
        // id; for every other tab the thumbnail file is loaded.
        if(ApplicationHolder.thumbnailTabId == tabId)
        {
            bitmap = ApplicationHolder.thumbnailBitmap;
        }
        Priority priority = Priority.HIGH;
        ImageView imageView = tabViewHolder.thumbnail;
        if(bitmap != null)
        {
            Glide.with(context).load(bitmap).transform(new FitTopTransformation(1)).priority(priority).into(imageView);
        }
        else
        {
            Context viewContext = imageView.getContext();
            File thumbnailFile = g_2.K(browserTab.tabId, viewContext);
            // The file's last-modified time is the Glide cache signature, so a rewritten thumbnail
            // gets a new cache key instead of showing the cached image; if the load fails, the
            // no-thumbnail drawable is shown.
            Glide.with(context).load(thumbnailFile).transform(new FitTopTransformation(1))
                    .signature(new ObjectKey(thumbnailFile.lastModified())).error(R.drawable.ic_browser_no_tab_thumbnail).priority(priority).into(imageView);
        }
        // Both click listeners are recreated on every full bind, so they carry the tab now shown
        // in this holder.
        tabViewHolder.itemView.setOnClickListener(new ClickActionDispatcher(4, this, browserTab));
        ImageView closeButton = tabViewHolder.closeButton;
        closeButton.setOnClickListener(new gx_2(5, this, browserTab));
        closeButton.setImageResource(R.drawable.ic_vector_browser_tab_close);
        // The selected cell gets the primary-color tint; the other branch sets both the normal
        // tint and the title color.
        if(this.selectedId == browserTab.tabId)
        {
            View view = tabViewHolder.itemView;
            view.setBackgroundTintList(ColorStateList.valueOf(CompatUtils.getColor(view.getContext(), R.color.colorPrimary)));
        }
        else
        {
            View view = tabViewHolder.itemView;
            view.setBackgroundTintList(ColorStateList.valueOf(CompatUtils.getColor(view.getContext(), R.color.bg_browser_tab_item)));
            tabViewHolder.titleText.setTextColor(CompatUtils.getColor(tabViewHolder.itemView.getContext(), R.color.browser_search_text));
        }
        FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default, tabViewHolder.favIcon, browserTab.url);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list)
    {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        if(list.isEmpty())
        {
            // With no payloads the base class forwards to the two-argument onBindViewHolder, which
            // does the full bind.
            super.onBindViewHolder(tabViewHolder, position, list);
            return;
        }
        BrowserTab browserTab = (BrowserTab) this.tabs.get(position);
        if(browserTab == null)
        {
            return;
        }
        Iterator it = list.iterator();
        int flags = 0;
        while(it.hasNext())
        {
            // Several payloads can arrive for one row, so their bits are ORed together.
            flags |= ((Integer) it.next()).intValue();
        }
        // A title or url change both re-run displayTitle, so the title shown follows either field.
        if((flags & 0x1) != 0 || (flags & 0x2) != 0)
        {
            tabViewHolder.titleText.setText(browserTab.displayTitle(this.context));
        }
        if((flags & 0x4) != 0)
        {
            if(this.selectedId == browserTab.tabId)
            {
                View view = tabViewHolder.itemView;
                view.setBackgroundTintList(ColorStateList.valueOf(CompatUtils.getColor(view.getContext(), R.color.colorPrimary)));
            }
            else
            {
                View view = tabViewHolder.itemView;
                view.setBackgroundTintList(ColorStateList.valueOf(CompatUtils.getColor(view.getContext(), R.color.bg_browser_tab_item)));
                tabViewHolder.titleText.setTextColor(CompatUtils.getColor(tabViewHolder.itemView.getContext(), R.color.browser_search_text));
            }
        }
        // The favicon is reloaded only when the url changed, since showFavIcon is given the tab's
        // url.
        if((flags & 0x2) != 0)
        {
            FavIconLoader.showFavIcon(R.drawable.ic_vector_browser_fav_default, tabViewHolder.favIcon, browserTab.url);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new TabViewHolder(MiscHelper.inflateView(viewGroup, R.layout.grid_item_web_browser_tab, viewGroup, false));
    }
}
