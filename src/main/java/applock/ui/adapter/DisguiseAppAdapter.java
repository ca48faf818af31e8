/*
 * Lists apps as rows with an icon, a label and a toggle whose state mirrors each AppEntry's
 * prioritized flag. A row tap does not flip the toggle directly. It asks the
 * DisguiseLockPresenter, reached through listener cast to DisguiseLockCallback, to add the entry
 * when it is not prioritized or remove it when it is. Once the presenter changes the data, a
 * rebind redraws the toggle from the flag.
 */
package applock.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.packages.AppEntry;
import app.packages.AppPackageName;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import com.bumptech.glide.Glide;

import java.util.List;

import applock.ui.listeners.DisguiseLockCallback;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class DisguiseAppAdapter extends RecyclerView.Adapter
{
    /**
     * Null yields an empty list.
     */
    public List<AppEntry> apps;
    public DisguiseAppListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup, final int n) {

        final View inflateView = 
                MiscHelper.inflateView(
                        viewGroup, R.layout.list_item_disguise_applock, viewGroup, false);
        
        return new DisguiseAppViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, final int position) {
        
        final DisguiseAppViewHolder disguiseViewHolder = (DisguiseAppViewHolder)viewHolder;
        final Context context = viewHolder.itemView.getContext();
        final AppEntry appEntry = this.apps.get(position);
        
        // loadLabel fills the label field read on the next line, so it has to come first.
        appEntry.loadLabel(context);
        String label = appEntry.label;
        disguiseViewHolder.nameView.setText(label);
        
        // The toggle is set from prioritized on every bind, so a recycled row never keeps the
        // previous app's state.
        if(appEntry.prioritized) {
            disguiseViewHolder.toggleButton.toggleOn(false);
        }else{
            disguiseViewHolder.toggleButton.toggleOff(false);
        }
        
        Glide.with(context)
            .load(new AppPackageName(appEntry.packageName))
            .into(disguiseViewHolder.iconView);
    }

    @Override
    public int getItemCount() {
        
        return (this.apps == null) ? 0 : this.apps.size();
    }

    public final class DisguiseAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;
        public final ThinkToggleButton toggleButton;

        public DisguiseAppViewHolder(final View viewClazz) {

            super(viewClazz);
            
            this.iconView = (ImageView)viewClazz.findViewById(R.id.iv_icon);
            this.nameView = (TextView)viewClazz.findViewById(R.id.tv_name);
            this.toggleButton = (ThinkToggleButton)viewClazz.findViewById(R.id.cb_select);
            viewClazz.setOnClickListener((View.OnClickListener)this);
        }

        @Override
        public void onClick(final View view) {
            
            final int n = this.getBindingAdapterPosition();
            int n2;
            // n2 is simply whether n >= 0. It screens out NO_POSITION (-1) before the upper bound
            // check against the item count.
            if (n >= 0) {
                n2 = 1;
            } else {
                n2 = 0;
            }
            if (n2 != 0) {
                
                if (n < DisguiseAppAdapter.this.getItemCount()) {
                    
                    final AppEntry appEntry = 
                            DisguiseAppAdapter.this.apps.get(n);
                    
                    // Without a listener a valid tap is ignored.
                    if (DisguiseAppAdapter.this.listener != null) {
                        if (appEntry.prioritized) {
                            ((DisguiseLockPresenter)((DisguiseLockCallback)DisguiseAppAdapter.this.listener).activity
                                                        .presenterHolder.getPresenter()).removeItem(appEntry);
                        }else {
                            ((DisguiseLockPresenter)((DisguiseLockCallback)DisguiseAppAdapter.this.listener).activity
                                                        .presenterHolder.getPresenter()).addItem(appEntry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Has no methods. The tap handler only needs it to be non-null and castable to
     * DisguiseLockCallback.
     */
    public interface DisguiseAppListener
    {
    }
}
