/*
 * Builds the app-lock advanced settings page as a one-row list whose only item opens the disguise
 * lock, showing its guide first until the guide has been seen. Alongside the page it creates a
 * permission requester for break-in alerts, registering its receiver in onCreate and unregistering
 * it in onDestroy, so the two calls must stay paired with the fragment's lifecycle.
 */
package nu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionRequester;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.ArrayList;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

import phone.clean.master.battery.antivirus.ora.R;

import presenter.DialogController;

import listitem.ActionItem;
import listitem.DebugItem;
import listitem.ItemListAdapter;

public class AppLockAdvancedFragment extends DialogController {
    /**
     * Created in onCreate, so it is null before then, and onDestroy relies on onCreate having run.
     */
    public PermissionRequester breakInAlerts;

    public final DebugItem.ItemClickListener disguiseClickListener = new DebugItem.ItemClickListener() {
        @Override
        public final void onItemClick(int itemPosition, int id) {
            FragmentActivity activity = AppLockAdvancedFragment.this.getActivity();
            // Only the row built with id 2 reacts; clicks with other ids are ignored.
            if (id == 2) {
                // There is no activity when the fragment is detached, so the click is dropped.
                if (activity == null) {
                    return;
                }
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_lock", 0);
                // Until the guide flag is set in the app_lock preferences, the guide opens with an
                // extra asking it to open the disguise lock once done; after that the lock screen
                // opens directly.
                if (sharedPreferences == null || !sharedPreferences.getBoolean("shown_disguise_lock_guide", false)) {
                    Intent intent = new Intent(activity, DisguiseLockGuideActivity.class);
                    intent.putExtra("should_open_disguise_lock_after_done", true);
                    activity.startActivity(intent);
                    return;
                }
                activity.startActivity(new Intent(activity, DisguiseLockActivity.class));
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.breakInAlerts = new PermissionRequester(getContext(), R.string.title_break_in_alerts);
        this.breakInAlerts.registerReceiver();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_applock_advanced, container, false);
        ArrayList arrayList = new ArrayList();

        // The id 2 here must match the check in the click listener.
        ActionItem actionItem = new ActionItem(getContext(), 2, getString(R.string.item_text_applock_disguise));
        actionItem.setComment(getString(R.string.item_comment_applock_disguise));
        actionItem.setBigIcon(R.drawable.ic_vector_disguise);
        actionItem.setThinkItemClickListener(this.disguiseClickListener);
        arrayList.add(actionItem);

        ItemListAdapter itemListAdapter = new ItemListAdapter(arrayList);
        itemListAdapter.enabled = false;
        ((ThinkList) inflate.findViewById(R.id.tl_advanced)).setAdapter(itemListAdapter);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        this.breakInAlerts.unregisterReceiver();
        super.onDestroy();
    }
}
