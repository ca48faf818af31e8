/*
 * Binds a sectioned RecyclerView of downloads in which each group is a TabList, whose long key is
 * shown as a relative date in a header row, and each child row is a DownloadItem. DiffCallback
 * works on copies of the old and new group lists, using SectionedAdapter.SectionUtils to map a
 * flat position to a row type and a group and child index. It returns integer bit flags as change
 * payloads. The payload bind methods OR those bits together and redraw only the views affected,
 * and they fall back to the full bind when no payload is given. openFile launches a VIEW intent
 * for a finished file through the activity held by the listener.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import ui.layout.MiscHelper;


import app.recycler.SectionedAdapter;
import app.tabs.DownloadItem;
import app.tabs.TabList;
import app.ui.widget.DateTimeUtils;
import app.ui.dialog.ActionClickListener;
import app.mireria.callback.ClickHandler;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;
import util.IoUtils;

import com.velvotra.core.AdsManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ora.lib.application.ApplicationDelegateManager;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.view.DownloadFileIndicator;

import phone.clean.master.battery.antivirus.ora.R;

public final class DownloadsAdapter extends SectionedAdapter
{
    /**
     * openFile casts this to WebBrowserDownloadsActivity.DownloadsActivityHolder, so only that
     * type works here; while it is null, openFile returns without doing anything.
     */
    public DownloadsListener listener;

    /**
     * Holds the title view of a group header, which both group bind methods fill with the
     * formatted date of the group key.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView titleText;

        public HeaderViewHolder(View view)
        {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Looks up the row's views once per inflated layout. The menu listener is attached here with
     * the holder itself rather than with an item, so it stays the same across rebinds.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_ID = 0;

        public final DownloadFileIndicator indicator;

        public final TextView sizeText;

        public final TextView titleText;

        public final View dotView;

        public final TextView urlText;

        public final ImageView menuButton;

        public ItemViewHolder(View view)
        {
            super(view);
            this.indicator = (DownloadFileIndicator) view.findViewById(R.id.download_file_indicator);
            this.sizeText = (TextView) view.findViewById(R.id.tv_size);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            this.dotView = view.findViewById(R.id.v_dot);
            this.urlText = (TextView) view.findViewById(R.id.tv_url);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_menu);
            this.menuButton = imageView;
            imageView.setOnClickListener(new ClickHandler(this, 19));
        }
    }

    /**
     * Copies both group lists into its own ArrayLists, so adding or removing groups in the
     * caller's lists after construction does not change the sizes or positions DiffUtil reads; the
     * TabList and DownloadItem objects themselves are shared, not copied.
     */
    public static final class DiffCallback extends DiffUtil.Callback
    {
        public final ArrayList oldList, newList;

        public DiffCallback(List oldItems, List newItems)
        {
            this.oldList = new ArrayList();
            this.newList = new ArrayList();
            this.oldList.addAll(oldItems);
            this.newList.addAll(newItems);
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition)
        {
            ArrayList oldItems = this.oldList;
            int itemType = SectionedAdapter.SectionUtils.getItemType(oldPosition, oldItems);
            ArrayList newItems = this.newList;
            // Rows of different types never match, so a header never pairs with a download row.
            if(itemType != SectionedAdapter.SectionUtils.getItemType(newPosition, newItems))
            {
                return false;
            }
            // Type 1 rows are headers, which are compared by group key in areContentsTheSame, so
            // any two headers count as the same item here; child rows match only when their
            // DownloadItems are equal.
            if(itemType == 1)
            {
                return true;
            }
            SectionedAdapter.Position oldItemPosition = SectionedAdapter.SectionUtils.getPosition(oldPosition, oldItems);
            SectionedAdapter.Position newItemPosition = SectionedAdapter.SectionUtils.getPosition(newPosition, newItems);
            return ((TabList) oldItems.get(oldItemPosition.group)).getItem(oldItemPosition.child).equals(((TabList) newItems.get(newItemPosition.group)).getItem(newItemPosition.child));
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition)
        {
            ArrayList oldItems = this.oldList;
            int itemType = SectionedAdapter.SectionUtils.getItemType(oldPosition, oldItems);
            ArrayList newItems = this.newList;
            if(itemType != SectionedAdapter.SectionUtils.getItemType(newPosition, newItems))
            {
                return false;
            }
            SectionedAdapter.Position oldItemPosition = SectionedAdapter.SectionUtils.getPosition(oldPosition, oldItems);
            SectionedAdapter.Position newItemPosition = SectionedAdapter.SectionUtils.getPosition(newPosition, newItems);
            if(itemType == 1)
            {
                // A header keeps its contents only while its group key is unchanged; a new key
                // marks it changed, and getChangePayload then returns 1.
                return ((TabList) oldItems.get(oldItemPosition.group)).key == ((TabList) newItems.get(newItemPosition.group)).key;
            }
            DownloadItem item = ((TabList) oldItems.get(oldItemPosition.group)).getItem(oldItemPosition.child);
            DownloadItem item2 = ((TabList) newItems.get(newItemPosition.group)).getItem(newItemPosition.child);
            // A row counts as changed only when file, url, mimeType, exists, state or
            // downloadedSize differ, so a change in any other field alone does not cause a rebind.
            return Objects.equals(item.file, item2.file) && Objects.equals(item.url, item2.url) && Objects.equals(item.mimeType, item2.mimeType) && item.exists == item2.exists && item.state == item2.state && item.downloadedSize == item2.downloadedSize;
        }

        @Override
        public final Object getChangePayload(int oldPosition, int newPosition)
        {
            int flags;
            ArrayList oldItems = this.oldList;
            if(SectionedAdapter.SectionUtils.getItemType(oldPosition, oldItems) == 1)
            {
                // Every changed header gets payload 1, the bit bindGroupViewHolderWithPayloads
                // checks before redrawing the date title.
                return 1;
            }
            SectionedAdapter.Position oldItemPosition = SectionedAdapter.SectionUtils.getPosition(oldPosition, oldItems);
            ArrayList newItems = this.newList;
            SectionedAdapter.Position newItemPosition = SectionedAdapter.SectionUtils.getPosition(newPosition, newItems);
            DownloadItem item = ((TabList) oldItems.get(oldItemPosition.group)).getItem(oldItemPosition.child);
            DownloadItem item2 = ((TabList) newItems.get(newItemPosition.group)).getItem(newItemPosition.child);
            int payload = 0;
            // Bits: 2 means state changed, 4 means exists changed, 8 means downloadedSize changed.
            // A row whose state and size both moved gets 2 | 8 = 10. A row that changed only in
            // file, url or mimeType sets no bit and returns null, which leads to a full
            // bindChildViewHolder.
            if(item.state != item2.state)
            {
                flags = 2;
            }
            else
            {
                flags = 0;
            }
            if(item.exists != item2.exists)
            {
                flags |= 0x4;
            }
            if(item.downloadedSize != item2.downloadedSize)
            {
                flags |= 0x8;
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
            return SectionedAdapter.SectionUtils.countItems(this.newList);
        }

        @Override
        public final int getOldListSize()
        {
            return SectionedAdapter.SectionUtils.countItems(this.oldList);
        }
    }

    public interface DownloadsListener
    {
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition)
    {
        String text;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        DownloadItem item = ((TabList) getGroup(groupPosition)).getItem(childPosition);
        // The indicator is refreshed from the whole item first, whatever branch the texts take
        // below.
        itemViewHolder.indicator.update(item);
        File file = item.file;
        itemViewHolder.titleText.setText(file.getName());
        int state = item.state;
        boolean isFailed = true;
        // isFailed starts true and stays true in this branch only for state 16; states 2 and 4 go
        // to the progress branch instead. Any other state is shown as deleted when the file is
        // gone, otherwise as a finished file.
        if(state != 2 && state != 4)
        {
            if(state != 16)
            {
                isFailed = false;
            }
            if(isFailed)
            {
                // Strike-through is set for failed or deleted rows and cleared otherwise,
                // because recycled holders keep the previous row's flags.
                itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemViewHolder.sizeText.setText(R.string.failed);
                itemViewHolder.itemView.setOnClickListener(null);
            }
            else if(!item.exists)
            {
                itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemViewHolder.sizeText.setText(R.string.deleted);
                itemViewHolder.itemView.setOnClickListener(null);
            }
            else
            {
                itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // The size shown here is read from disk through file.length() instead of the
                // item's counters, and only this case makes the row clickable.
                itemViewHolder.sizeText.setText(DateTimeUtils.formatFileSize(1, file.length()));
                itemViewHolder.itemView.setOnClickListener(new ActionClickListener(3, this, item));
            }
        }
        else
        {
            // States 2 and 4 show progress text and are not clickable. With totalSize 0 or below
            // the text becomes "<downloaded> / ? MB", because the total is formatted only when
            // positive.
            itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            TextView textView = itemViewHolder.sizeText;
            Locale locale = Locale.US;
            Object[] formatArgs = new Object[2];
            formatArgs[0] = DateTimeUtils.formatFileSize(1, item.downloadedSize);
            long totalSize = item.totalSize;
            if(totalSize > 0L)
            {
                text = DateTimeUtils.formatFileSize(1, totalSize);
            }
            else
            {
                text = "? MB";
            }
            formatArgs[1] = text;
            textView.setText(String.format(locale, "%s / %s", formatArgs));
            itemViewHolder.itemView.setOnClickListener(null);
        }
        String url = item.url;
        if(TextUtils.isEmpty(url))
        {
            // With no URL both the dot and the host text are hidden. Otherwise only
            // the host is shown, and a URL that fails to parse leaves the text empty.
            itemViewHolder.dotView.setVisibility(View.GONE);
            itemViewHolder.urlText.setVisibility(View.GONE);
        }
        else
        {
            itemViewHolder.dotView.setVisibility(View.VISIBLE);
            itemViewHolder.urlText.setVisibility(View.VISIBLE);
            int zero = StringUtils.ZERO;
            try
            {
                // Only the host part of the URL is shown, not the full address.
                text = new URL(url).getHost();
            }
            catch(MalformedURLException e)
            {
                text = null;
            }
            itemViewHolder.urlText.setText(text);
        }
    }

    @Override
    public final void bindChildViewHolderWithPayloads(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int adapterPosition, List list)
    {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // An empty payload list means a full rebind was requested, so it falls back to the same
        // work as onBindViewHolder.
        if(list.isEmpty())
        {
            bindChildViewHolder(itemViewHolder, groupPosition, childPosition);
            return;
        }
        DownloadItem item = ((TabList) getGroup(groupPosition)).getItem(childPosition);
        if(item == null)
        {
            return;
        }
        Iterator it = list.iterator();
        // Payloads from several pending diffs can arrive for one row, so their bits are ORed
        // together; entries that are not Integers are skipped.
        int flags = 0;
        while(it.hasNext())
        {
            Object next = it.next();
            if(next instanceof Integer)
            {
                flags |= ((Integer) next).intValue();
            }
        }
        long totalSize = item.totalSize;
        long downloadedSize = item.downloadedSize;
        boolean isFailed = true;
        // A state or exists change redraws the status texts, strike-through and click listener
        // exactly as bindChildViewHolder does, but leaves the title and host text as they were.
        if((flags & 2) != 0 || (flags & 4) != 0)
        {
            itemViewHolder.indicator.update(item);
            String text = null;
            int state = item.state;
            if(state != 2 && state != 4)
            {
                if(state != 16)
                {
                    isFailed = false;
                }
                if(isFailed)
                {
                    itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemViewHolder.sizeText.setText(R.string.failed);
                    itemViewHolder.itemView.setOnClickListener(null);
                }
                else if(!item.exists)
                {
                    itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemViewHolder.sizeText.setText(R.string.deleted);
                    itemViewHolder.itemView.setOnClickListener(null);
                }
                else
                {
                    itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    itemViewHolder.sizeText.setText(DateTimeUtils.formatFileSize(1, item.file.length()));
                    itemViewHolder.itemView.setOnClickListener(new ActionClickListener(3, this, item));
                }
            }
            else
            {
                itemViewHolder.titleText.setPaintFlags(itemViewHolder.titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                TextView textView = itemViewHolder.sizeText;
                Locale locale = Locale.US;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = DateTimeUtils.formatFileSize(1, downloadedSize);
                if(totalSize > 0L)
                {
                    text = DateTimeUtils.formatFileSize(1, totalSize);
                }
                else
                {
                    text = "? MB";
                }
                formatArgs[1] = text;
                textView.setText(String.format(locale, "%s / %s", formatArgs));
                itemViewHolder.itemView.setOnClickListener(null);
            }
        }
        // The size-only update runs when bit 8 is set and neither bit 2 nor bit 4 is (6 = 2 | 4),
        // since the block above has already rewritten the size text. For example flags 8 only
        // refreshes the progress text here, while flags 10 skips this block. The strike-through
        // and click listener stay untouched.
        if((flags & 8) != 0 && (flags & 6) == 0)
        {
            itemViewHolder.indicator.update(item);
            Locale locale = Locale.US;
            Object[] formatArgs = new Object[2];
            formatArgs[0] = DateTimeUtils.formatFileSize(1, downloadedSize);
            if(totalSize > 0)
            {
                formatArgs[1] = DateTimeUtils.formatFileSize(1, totalSize);
            }
            else
            {
                formatArgs[1] = "? MB";
            }
            itemViewHolder.sizeText.setText(String.format(locale, "%s / %s", formatArgs));
        }
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition)
    {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        TabList group = (TabList) getGroup(groupPosition);
        TextView textView = headerViewHolder.titleText;
        Context context = textView.getContext();
        // The full bind formats the key without the stored language setting, while the payload
        // path below passes a locale built from it.
        textView.setText(DateTimeUtils.formatRelativeDate(group.key, context));
    }

    @Override
    public final void bindGroupViewHolderWithPayloads(int groupPosition, int adapterPosition, RecyclerView.ViewHolder holder, List list)
    {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        if(list.isEmpty())
        {
            bindGroupViewHolder(headerViewHolder, groupPosition);
            return;
        }
        Iterator it = list.iterator();
        int flags = 0;
        while(it.hasNext())
        {
            Object next = it.next();
            if(next instanceof Integer)
            {
                flags |= ((Integer) next).intValue();
            }
        }
        // Only bit 1, which getChangePayload sets for every changed header, redraws the title.
        if((flags & 1) != 0)
        {
            TabList group = (TabList) getGroup(groupPosition);
            TextView textView = headerViewHolder.titleText;
            Context context = textView.getContext();
            long key = group.key;
            // Mode 0 is Context.MODE_PRIVATE, and the "main" file is opened through the app-wide
            // delegate's context instead of the view's context.
            SharedPreferences sharedPreferences = ApplicationDelegateManager.instance.context.getSharedPreferences("main", 0);
            // The language key is read from the app-wide context; a null preferences object passes
            // null into toLocale.
            textView.setText(DateTimeUtils.formatRelativeDateWithLocale(context, key, localization.LocaleHelper.toLocale(sharedPreferences != null ? sharedPreferences.getString("language", null) : null, true)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup viewGroup)
    {
        return new ItemViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_browser_download, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup viewGroup)
    {
        return new HeaderViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_browser_download_header, viewGroup, false));
    }

    public final void openFile(DownloadItem downloadItem)
    {
        if(this.listener == null)
        {
            return;
        }
        // The listener's activity supplies the context for building the file URI and also starts
        // the viewer.
        WebBrowserDownloadsActivity activity = ((WebBrowserDownloadsActivity.DownloadsActivityHolder) this.listener).activity;
        try
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            boolean isEmpty = TextUtils.isEmpty(downloadItem.mimeType);
            File file = downloadItem.file;
            // Without a MIME type only the data URI is set, and the system chooses a viewer from
            // the URI alone.
            if(!isEmpty)
            {
                intent.setDataAndType(SystemUtils.getFileUri(activity, file), downloadItem.mimeType);
            }
            else
            {
                intent.setData(SystemUtils.getFileUri(activity, file));
            }
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the file through the URI.
            intent.addFlags(1);
            activity.startActivity(intent);
            AdsManager.getInstance().getClass();
            AdsManager.recordForegroundTime();
        }
        catch(Exception e)
        {
            // Any exception while building or starting the intent, such as no app being able to
            // handle it, is logged and shown as a long toast (duration 1) and is not rethrown.
            WebBrowserDownloadsActivity.logger.error(null, e);
            Toast.makeText(activity, R.string.toast_cannot_open_file, 1).show();
        }
    }
}
