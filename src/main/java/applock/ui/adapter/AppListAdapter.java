/*
 * RecyclerView adapter for the app lock list: an optional header row at position 0, then one row
 * per entry in apps. Every lookup into apps subtracts one when hasHeader is set, so getItemCount,
 * getItemViewType, getItemId, binding and click handling must all agree on that offset. Tapping an
 * app's lock icon flips its state: unlocking deletes its locked_app row and reports a config
 * change, and locking hands the app to the presenter through showSelected. The header shows a
 * title with a tappable subtitle and an action button, and both pass headerInfo to the presenter's
 * setListener.
 */
package applock.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.HashSet;
import java.util.List;

import database.DatabaseHelper;
import app.packages.AppPackageName;
import app.presenter.SelectableListView;
import com.bumptech.glide.Glide;
import applock.anim.ColoredLinkSpan;
import app.applock.AppLockManager;
import nu.AppLockAppListFragment;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyStateChecker
{
    /**
     * This activity is both Glide's lifecycle owner and the context used to load app labels.
     */
    public final FragmentActivity fragment;
    /**
     * Null is allowed and means there are no app rows; getItemCount then returns 1 with a header
     * and 0 without one.
     */
    public List<AppPackageName> apps;
    /**
     * The click paths cast this to AppLockAppListFragment.ItemActionHandler to reach its fragment.
     * Null turns off every forwarded action.
     */
    public ItemActionListener listener;
    /**
     * Starts as true, so isEmpty reports false until something sets it to false.
     */
    public boolean loaded;
    public boolean hasHeader;
    /**
     * Must be non-null whenever hasHeader is set, because binding the header reads its iconRes,
     * title and subtitle.
     */
    public AppLockEntry headerInfo;

    public AppListAdapter(FragmentActivity fragment) {
        this.loaded = true;
        this.hasHeader = false;
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 is an app row, whose position is moved back past the header. For example,
        // position 3 with a header binds apps.get(2).
        if (getItemViewType(position) == 1) {
            if (hasHeader) {
                position--;
            }
            AppPackageName appPackage = apps.get(position);
            AppItemHolder appItemHolder = (AppItemHolder)holder;
            // The holder keeps its own copy of the checked flag, so that a tap can flip the icon
            // without reading the list again.
            appItemHolder.checked = appPackage.checked;
            ImageView imageView = appItemHolder.selectView;
            if (appPackage.checked) {
                imageView.setImageResource(R.drawable.ic_vector_lock);
            } else {
                imageView.setImageResource(R.drawable.ic_vector_unlock);
            }

            // Glide loads the icon from the AppPackageName model and shows the system default app
            // icon until the load finishes.
            Glide.with(fragment).load(appPackage).placeholder(android.R.drawable.sym_def_app_icon).into(appItemHolder.iconView);
            // label is read only after loadLabel has been called with the activity.
            appPackage.loadLabel(fragment);
            String label = appPackage.label;
            appItemHolder.nameView.setText(label);
        } else {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            headerHolder.iconView.setImageResource(headerInfo.iconRes);
            String title = headerInfo.title;
            final TextView titleView = headerHolder.titleView;
            titleView.setText(title);
            // Append the subtitle as a clickable link once the view is laid out
            titleView.post(new Runnable() {
                @Override
                public final void run() {
                    final AppListAdapter adapter = AppListAdapter.this;
                    // length is the title's length, so the subtitle starts after one space, at
                    // index length + 1.
                    int length = adapter.headerInfo.title.length();
                    // Inserting at index length is the same as appending the space and the
                    // subtitle to the title.
                    StringBuilder append = new StringBuilder(adapter.headerInfo.title).insert(
                            length,
                            " " + adapter.headerInfo.subtitle
                    );
                    SpannableString spannableString = new SpannableString(append.toString() + " ");

                    // Tapping the subtitle does the same thing as the header button: it hands
                    // headerInfo to the presenter's setListener.
                    ColoredLinkSpan coloredLinkSpan = new ColoredLinkSpan(Color.parseColor("#2A6EF6")) {
                        @Override
                        public final void onClick(View view) {
                            AppListAdapter adapter = AppListAdapter.this;
                            ItemActionListener listener = adapter.listener;
                            if (listener != null) {
                                AppLockEntry headerInfo = adapter.headerInfo;
                                ((SelectableListView) ((AppLockAppListFragment.ItemActionHandler) listener).fragment.presenterHolder.getPresenter()).setListener(headerInfo);
                            }
                        }
                    };
                    // With a 10-character title and a 6-character subtitle, the text is 18
                    // characters long including the trailing space. The end index is 17, so the
                    // span covers 11 to 17, exactly the subtitle, and the trailing space stays
                    // outside it.
                    final int secondNumber = length + adapter.headerInfo.subtitle.length() + 1;
                    spannableString.setSpan(coloredLinkSpan, length + 1, secondNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is what sends taps on the text to the link span's
                    // onClick.
                    titleView.setMovementMethod(LinkMovementMethod.getInstance());
                    titleView.setText(spannableString);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 inflates an app row; any other type inflates the header layout.
        if (viewType == 1)
            return new AppItemHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_applock_item, viewGroup, false));
        else
            return new HeaderHolder(MiscHelper.inflateView(viewGroup, R.layout.view_applock_items_header, viewGroup, false));
    }

    @Override
    public final long getItemId(int position) {
        // The header always gets the same constant id. An app row uses the hash of its package
        // name, so the same app keeps its id across list updates.
        if (getItemViewType(position) == 0)
            return -2137403731;
        else {
            if (hasHeader)
                position--;
            return (long)apps.get(position).packageName.hashCode();
        }
    }

    @Override
    public final int getItemCount() {
        int count;
        List<AppPackageName> apps;
        // The header row is counted even when apps is null, so a list with only the header has one
        // item.
        if (hasHeader) {
            apps = this.apps;
            if (apps == null)
                return 1;
            else
                return 1 + apps.size();
        }
        apps = this.apps;
        if (apps == null)
            return 0;
        count = apps.size();
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the header, and only when hasHeader is set; every other position is
        // an app row.
        if (hasHeader && position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public final boolean isEmpty() {
        // Reports empty only while loaded is false and getItemCount is 0. A lone header row counts
        // as content.
        if (!loaded) {
            if (getItemCount() <= 0)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    /**
     * Row holder for one app, where only the lock icon reacts to taps, not the whole row.
     */
    public final class AppItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public boolean checked;
        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView selectView;

        public AppItemHolder(View itemView) {
            super(itemView);
            checked = false;
            iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            selectView = (ImageView)itemView.findViewById(R.id.iv_select);
            selectView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            AppItemHolder appItemHolder = this;
            // The icon is flipped from the holder's own flag before that flag is toggled, so the
            // icon changes even if the listener path below is skipped.
            if (checked) {
                selectView.setImageResource(R.drawable.ic_vector_unlock);
            } else {
                selectView.setImageResource(R.drawable.ic_vector_lock);
            }

            appItemHolder.checked ^= true;
            int position = appItemHolder.getBindingAdapterPosition();
            AppListAdapter appListAdapter = AppListAdapter.this;
            // A position of -1 (the holder is no longer bound) or a position past the end skips
            // the update of the data.
            if (position >= 0 && position < appListAdapter.getItemCount()) {
                // With a header, adapter position 1 maps to apps.get(0).
                AppPackageName appPackage = appListAdapter.apps.get(appListAdapter.hasHeader ? position - 1 : position);
                ItemActionListener listener = appListAdapter.listener;
                if (listener != null) {
                    AppLockAppListFragment fg = ((AppLockAppListFragment.ItemActionHandler)listener).fragment;
                    AppLockMainActivity context = (AppLockMainActivity) fg.getContext();
                    if (context != null) {
                        // appPackage.checked still holds the state from before this tap. If it is
                        // true, the app is unlocked by deleting its locked_app row, and
                        // sendConfigChanged is called with 4 only when a row was actually removed.
                        if (appPackage.checked) {
                            AppLockManager instance = AppLockManager.getInstance(context);
                            String[] args = {appPackage.packageName};
                            if (((DatabaseHelper) instance.dbHelper.databaseHelper).getWritableDatabase()
                                    .delete("locked_app", "package_name = ?", args) > 0) {
                                ConfigChangeController.sendConfigChanged(4, instance.context);
                            }
                        } else {
                            // Otherwise the app is wrapped in a set of one item and passed to the
                            // presenter's showSelected.
                            HashSet set = new HashSet<>();
                            set.add(appPackage);
                            ((SelectableListView) fg.presenterHolder.getPresenter()).showSelected(set);
                        }
                        // The model's flag flips only when a listener and a context were both
                        // present; otherwise only the holder's flag and the icon changed.
                        appPackage.checked ^= true;
                    }
                }
            }
        }
    }

    /**
     * Header holder whose action button forwards headerInfo in the same way as the subtitle link.
     */
    public final class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView iconView;
        public final TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            Button button = (Button)itemView.findViewById(R.id.btn_action);
            button.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            AppListAdapter adapter = AppListAdapter.this;
            ItemActionListener listener = adapter.listener;
            if (listener != null) {
                AppLockEntry headerInfo = adapter.headerInfo;
                SelectableListView selectableListView = (SelectableListView) ((AppLockAppListFragment.ItemActionHandler)listener).fragment.presenterHolder.getPresenter();
                selectableListView.setListener(headerInfo);
            }
        }
    }

    /**
     * Empty marker type; the click paths cast the listener to
     * AppLockAppListFragment.ItemActionHandler to reach its fragment.
     */
    public interface ItemActionListener {

    }
}
