/*
 * Shows a list of GameApp entries, each row with an icon, a label and an add button. The activity
 * and apps fields must be set before rows are bound, because binding reads both without null
 * checks. Tapping a row's add button finds that row's app and hands it to the AddGamePresenter of
 * the screen reached through the listener.
 */
package app.selmemex.adapter;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.List;

import presenter.BrowserTabHost;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.AddGameActivity;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

public final class AddAppAdapter extends RecyclerView.Adapter<AddAppAdapter.AddAppViewHolder> {
  public Activity activity;
  public List<GameApp> apps;
  public AddAppListener listener;

  @Override
  public final int getItemCount() {
    // A null list counts as empty, so nothing is bound until apps is assigned.
    return apps == null ? 0 : apps.size();
  }

  @Override
  public final long getItemId(int position) {
    // The id is the app's int hashCode widened to long, so apps that compare equal share an id.
    return apps.get(position).hashCode();
  }

  @Override
  public final void onBindViewHolder(AddAppViewHolder holder, int position) {
    GameApp app = apps.get(position);
    Activity activity = this.activity;
    // Glide is given the GameApp object itself as the model to load into the icon view.
    Glide.with(activity).load(app).into(holder.icon);
    holder.label.setText(app.getLabel(activity));
  }

  @Override
  public final AddAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = MiscHelper.inflateView(parent, R.layout.list_item_game_boost_add_app, parent, false);
    return new AddAppViewHolder(view);
  }

  public interface AddAppListener {
  }

  public final class AddAppViewHolder extends 
          RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView icon;
    public final TextView label;

    public AddAppViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_logo);
      label = itemView.findViewById(R.id.tv_label);
      Button addBtn = itemView.findViewById(R.id.btn_add);
      addBtn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      // The position is -1 while an update is pending, and it can exceed the list if apps shrank,
      // so both bounds are checked before the lookup.
      int position = getBindingAdapterPosition();
      if (position >= 0) {
        if (position < apps.size()) {
          if (listener != null) {
            GameApp app = apps.get(position);
            // The casts require listener to be a k_2 whose b field holds an AddGameActivity. Any
            // other listener throws ClassCastException here.
            BrowserTabHost host = (AddGameActivity) ((k_2) listener).b;
            ((AddGamePresenter) host.presenterDelegate.getPresenter()).addGame(app);
          }
        }
      }
    }
  }
}
