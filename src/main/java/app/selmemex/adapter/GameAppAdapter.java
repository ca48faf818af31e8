/*
 * Lists GameApp entries with an icon and a label, starting from an empty list. A long press on a
 * row reports that row's app to AppDeleteListener.onDelete. A plain row click only logs. The add
 * button's clicks go to a MainClickListener built from this holder with the code 24.
 */
package app.selmemex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.listeners.MainClickListener;

import java.util.ArrayList;
import java.util.List;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

public final class GameAppAdapter extends RecyclerView.Adapter<GameAppAdapter.GameAppViewHolder> {

  public static final Logger2 logger = new Logger2("SelmeMexAppAdapter");
  /**
   * The list starts empty rather than null, so a new adapter reports zero items. getItemCount
   * still guards against the field being set to null later.
   */
  public List<GameApp> apps = new ArrayList<>();
  public AppDeleteListener listener;

  @Override
  public final int getItemCount() {
    return apps == null ? 0 : apps.size();
  }

  public GameAppAdapter() {
    // Stable ids are turned off, as no getItemId is overridden here to supply them.
    setHasStableIds(false);
  }

  @Override
  public final void onBindViewHolder(GameAppViewHolder holder, int position) {
    // Every bind is logged with its position.
    logger.debug("==> onBindViewHolder position: " + position);
    GameApp app = apps.get(position);
    // The image and label take their context from the row's own views, so this adapter keeps no
    // activity reference.
    com.bumptech.glide.Glide.with(holder.icon.getContext()).load(app).into(holder.icon);
    holder.label.setText(app.getLabel(holder.label.getContext()));
  }

  public interface AppDeleteListener {
    void onAdd();

    void onDelete(GameApp gameApp);

    void onClick(GameApp gameApp);
  }

  @Override
  public final GameAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = MiscHelper.inflateView(parent, R.layout.list_item_game_assistant_app, parent, false);
    return new GameAppViewHolder(view);
  }

  public final class GameAppViewHolder extends 
          RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ImageView icon;
    public final TextView label;

    public GameAppViewHolder(View view) {
      super(view);
      icon = view.findViewById(R.id.iv_logo);
      label = view.findViewById(R.id.tv_label);
      Button add = view.findViewById(R.id.btn_add);
      view.setOnClickListener(this);
      view.setOnLongClickListener(this);
      add.setOnClickListener(new MainClickListener(this, 24));
    }

    @Override
    public final void onClick(View v) {
      // A plain row click has no effect beyond the debug log.
      GameAppAdapter.logger.debug("==> onClick");
    }

    @Override
    public final boolean onLongClick(View v) {
      GameAppAdapter.logger.debug("==> onLongClick");
      // The position is -1 during a pending update; no lookup is made then.
      int adapterPos = getBindingAdapterPosition();
      if (listener != null && adapterPos != RecyclerView.NO_POSITION) {
        GameApp app = apps.get(adapterPos);
        listener.onDelete(app);
      }
      // Returning true marks the long press as consumed, so the view does not also deliver a click
      // for it.
      return true;
    }
  }
}
