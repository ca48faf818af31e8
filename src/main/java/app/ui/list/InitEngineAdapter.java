/*
 * Binds a list of InitEngineItem rows, each showing an icon, a title, status text and a progress
 * image. A running item shows loading text and an image that turns once per second, with
 * LoadingSpinListener starting each next turn. A finished item stops the spin, shows a completion
 * image and shows the item's info. The last row is set apart by its spacer and, once finished, by
 * its info colour. A null items list shows no rows.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.List;

import initengine.InitEngineItem;

public final class InitEngineAdapter extends RecyclerView.Adapter<InitEngineAdapter.InitEngineViewHolder> {
    public final Activity activity;
    /**
     * Assigned from outside and read directly. After changing it, the adapter must be notified for
     * the list to redraw.
     */
    public List<InitEngineItem> items;

    public static final class InitEngineViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView infoView;
        public final ImageView progressView;
        public final LinearLayout spaceLayout;
        public final TextView titleView;

        /**
         * Every child view is looked up once per holder, so binding does not repeat findViewById.
         */
        public InitEngineViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_icon);
            this.titleView = (TextView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_init_engine_item_title);
            this.infoView = (TextView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_init_engine_item_info);
            this.progressView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_init_engine_progress);
            this.spaceLayout = (LinearLayout) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.ll_init_engine_inter_item_space);
        }
    }

    public InitEngineAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<InitEngineItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(InitEngineViewHolder initEngineViewHolder, int i) {
        InitEngineViewHolder holder = initEngineViewHolder;
        InitEngineItem initEngineItem = this.items.get(i);
        // Only the last position changes its spacer; other rows keep whatever the layout or an
        // earlier bind gave them.
        if (i == this.items.size() - 1) {
            holder.spaceLayout.setVisibility(4);
        }
        // The status colour is reset on every bind, so a recycled holder does not keep the
        // finished last row's colour.
        holder.infoView.setTextColor(-8355712);
        TextView textView = holder.infoView;
        ImageView imageView = holder.progressView;
        Activity activity = this.activity;
        if (initEngineItem.isRunning()) {
            textView.setText(activity.getString(R.string.loading));
            imageView.setImageResource(phone.clean.master.battery.antivirus.ora.R.drawable.ic_init_engine_item_processing);
            // The listener is attached before the rotation starts, so the end of each 360-degree,
            // 1000 ms linear turn starts the next one.
            imageView.animate().setListener(new LoadingSpinListener(holder));
            imageView.animate().rotationBy(360.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).start();
        } else {
            // The listener is cleared before cancel. Cancelling ends the animation, and without
            // this the end callback would start another turn.
            imageView.animate().setListener(null);
            imageView.animate().cancel();
            imageView.setImageResource(phone.clean.master.battery.antivirus.ora.R.drawable.ic_init_engine_item_complete);
            // Only the finished last row gets its own info colour on top of the reset above.
            if (i == this.items.size() - 1) {
                textView.setTextColor(-13188481);
            }
            textView.setText(initEngineItem.info);
        }
        holder.titleView.setText(initEngineItem.title);
        holder.iconView.setImageResource(initEngineItem.iconRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final InitEngineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InitEngineViewHolder(MiscHelper.inflateView(viewGroup, phone.clean.master.battery.antivirus.ora.R.layout.list_item_init_engine_item, viewGroup, false));
    }
}
