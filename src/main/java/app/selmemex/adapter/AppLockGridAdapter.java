/*
 * Shows GameApp entries in a grid, each cell with an icon, a name and a check mark. The check mark
 * reflects whether the app is in selectedApps. isSelectable toggles that membership for a valid
 * position. A cell tap calls notifySelectionChanged from SelectableAdapter, but only while
 * listener3 is set. The apps, activity and selectedApps fields must be assigned before binding,
 * since binding dereferences all three.
 */
package app.selmemex.adapter;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list2.SelectableAdapter;
import app.notification2.SwipeCallback;

import java.util.HashSet;
import java.util.List;

import ora.lib.selmemex.model.GameApp;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

public final class AppLockGridAdapter extends
        SelectableAdapter<AppLockGridAdapter.AppLockViewHolder> implements SwipeCallback.SwipeListener {
  public List<GameApp> apps;
  public OnSelectionChangeListener listener3;
  public Activity activity;
  /**
   * A raw set keyed on GameApp equality, read during binding and toggled by isSelectable.
   */
  public HashSet selectedApps;

  @Override
  public final int getItemCount() {
    return apps == null ? 0 : apps.size();
  }

  @Override
  public final long getItemId(int position) {
    return apps.get(position).hashCode();
  }

  @Override
  public final void onBindViewHolder(AppLockViewHolder holder, int position) {
    GameApp app = apps.get(position);
    Activity activity = this.activity;
    Glide.with(activity).load(app).into(holder.icon);
    // The check icon is recomputed on every bind, so a rebind after a toggle shows the new state.
    if (selectedApps.contains(app)) {
      holder.checkIcon.setImageResource(R.drawable.ic_vector_check_primary);
    } else {
      holder.checkIcon.setImageResource(R.drawable.ic_vector_gray_check);
    }
    holder.name.setText(app.getLabel(activity));
  }

  @Override
  public final AppLockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = MiscHelper.inflateView(parent, R.layout.grid_item_applock_app, parent, false);
    return new AppLockViewHolder(view);
  }

  /**
   * The body is empty, so a swipe changes neither the list nor the selection.
   */
  @Override
  public final void onItemSwiped(int position) {

  }

  @Override
  public final boolean isSelectable(int position) {
    // Out-of-range positions, including -1, return false and leave the selection untouched.
    if (position < 0 || position >= getItemCount()) {
      return false;
    }
    GameApp app = apps.get(position);
    HashSet selectedApps = this.selectedApps;
    // Each valid call flips membership and returns true. For an unselected app, a first call adds
    // it and a second call removes it again.
    if (selectedApps.contains(app)) {
      selectedApps.remove(app);
    } else {
      selectedApps.add(app);
    }
    return true;
  }

  public interface OnSelectionChangeListener {
    void onTotalCountChanged(int count);

    void onSelectedCountChanged(int count);
  }

  public final class AppLockViewHolder extends 
          RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView icon;
    public final ImageView checkIcon;
    public final TextView name;

    public AppLockViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_icon);
      checkIcon = itemView.findViewById(R.id.iv_check);
      name = itemView.findViewById(R.id.tv_name);
      itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      int position = getBindingAdapterPosition();
      if (position >= 0) {
        // Taps are ignored unless a selection listener is attached, even when the position is
        // valid.
        if (position < getItemCount() && listener3 != null) {
          GameApp app = apps.get(position);
          notifySelectionChanged(position);
        }
      }
    }
  }
}
