/*
 * Shows a grid of QuickSiteItem shortcuts, each bound to a title in a fixed color and an icon
 * resource loaded through Glide. DiffCallback matches items by URL and treats them as unchanged
 * while title and icon id stay the same. A tap reads the holder's current position, checks it
 * against the list, and passes that shortcut's URL to the browser fragment reached through the
 * listener.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import ui.layout.MiscHelper;

import com.makeramen.roundedimageview.RoundedImageView;

import web.browser.tab.BrowserTabFragment.HomeViewListener;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;
import java.util.Objects;

import ora.lib.securebrowser.ui.view.WebBrowserHomeView;

import app.tabs.QuickSiteItem;

import compat.CompatUtils;

import phone.clean.master.battery.antivirus.ora.R;

public final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public OnShortcutClickListener listener;
    /**
     * Read directly by getItemCount, onBindViewHolder and onClick, so whoever changes it must also
     * notify the adapter, for example by dispatching a DiffCallback result.
     */
    public final ArrayList shortcuts = new ArrayList();

    /**
     * No getChangePayload override exists, so DiffUtil passes no payload and a changed shortcut is
     * fully rebound.
     */
    public static final class DiffCallback extends DiffUtil.Callback
    {
        public final ArrayList oldList, newList;

        public DiffCallback(ArrayList oldItems, ArrayList newItems)
        {
            this.oldList = new ArrayList();
            this.newList = new ArrayList();
            this.oldList.addAll(oldItems);
            this.newList.addAll(newItems);
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition)
        {
            // Objects.equals lets two null URLs count as the same item.
            return Objects.equals(((QuickSiteItem) this.oldList.get(oldPosition)).url, ((QuickSiteItem) this.newList.get(newPosition)).url);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition)
        {
            QuickSiteItem quickSiteItem = (QuickSiteItem) this.oldList.get(oldPosition);
            QuickSiteItem quickSiteItem2 = (QuickSiteItem) this.newList.get(newPosition);
            return Objects.equals(quickSiteItem.title, quickSiteItem2.title) && Objects.equals(Integer.valueOf(quickSiteItem.iconResId), Integer.valueOf(quickSiteItem2.iconResId));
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

    public interface OnShortcutClickListener
    {
    }

    public final class ShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final RoundedImageView iconView;

        public final TextView titleText;

        public ShortcutViewHolder(View view)
        {
            super(view);
            this.iconView = (RoundedImageView) view.findViewById(R.id.iv_icon);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view)
        {
            int bindingAdapterPosition = getBindingAdapterPosition();
            ShortcutAdapter shortcutAdapter = ShortcutAdapter.this;
            // getBindingAdapterPosition returns -1 while the holder is being removed or its
            // position is not settled, and the upper bound guards against a list that shrank; in
            // both cases, or with no listener, the tap is ignored.
            if(bindingAdapterPosition >= 0 && bindingAdapterPosition < shortcutAdapter.shortcuts.size() && shortcutAdapter.listener != null)
            {
                QuickSiteItem quickSiteItem = (QuickSiteItem) shortcutAdapter.shortcuts.get(bindingAdapterPosition);
                // The listener is cast to i_2 and its b_4 field to WebBrowserHomeView; when that
                // view has no callback the tap does nothing, otherwise the callback is cast to
                // HomeViewListener and its fragment navigates to the URL.
                WebBrowserHomeView.HomeViewEventListener homeViewEventListener = ((WebBrowserHomeView) ((i_2) shortcutAdapter.listener).b_4).callback;
                if(homeViewEventListener != null)
                {
                    String url = quickSiteItem.url;
                    ((HomeViewListener) homeViewEventListener).fragment.navigateUrl(url);
                }
            }
        }
    }

    @Override
    public final int getItemCount()
    {
        return this.shortcuts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) holder;
        QuickSiteItem quickSiteItem = (QuickSiteItem) this.shortcuts.get(position);
        shortcutViewHolder.titleText.setText(quickSiteItem.title);
        RoundedImageView roundedImageView = shortcutViewHolder.iconView;
        // The title color is set on every bind, so a recycled holder always shows this color
        // whatever it showed before.
        shortcutViewHolder.titleText.setTextColor(CompatUtils.getColor(roundedImageView.getContext(), R.color.browser_button_disabled));
        // Glide loads the drawable resource id into the rounded icon view.
        com.bumptech.glide.Glide.with(roundedImageView.getContext()).load(quickSiteItem.iconResId).into(roundedImageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new ShortcutViewHolder(MiscHelper.inflateView(viewGroup, R.layout.grid_item_browser_nav_shortcut, viewGroup, false));
    }
}
