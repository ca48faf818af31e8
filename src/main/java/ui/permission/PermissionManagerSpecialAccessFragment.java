/*
 * Shows a fixed list of six special-access entries built in onCreateView: system settings, display
 * on top, do not disturb, notification access, battery optimisation and usage data. Each entry
 * pairs a numeric id with a localised title and an icon, and the list is handed to a
 * SpecialAccessAdapter. Row clicks go to the single handler object created in the constructor,
 * which holds this fragment.
 */
package ui.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.SpecialAccessItem;
import app.permission.ui.SpecialAccessAdapter;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;
import java.util.List;

import presenter.DialogController;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

public class PermissionManagerSpecialAccessFragment extends DialogController<BaseView> {
    public static final int DEFAULT_FLAGS;
    public final i_2 clickHandler;

    static {
        DEFAULT_FLAGS = 0;
    }

    public PermissionManagerSpecialAccessFragment() {
        super();
        // Created once per fragment instance and passed to the adapter, so every row's click
        // reaches this same object.
        this.clickHandler = new i_2(this, 16);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_manager_special_access, container, false);

        ArrayList<SpecialAccessItem> data = new ArrayList<SpecialAccessItem>();
        // Without an attached context no list is built and the layout is returned with an empty
        // RecyclerView; Fragment.getString needs a context and would throw without one.
        if (this.getContext() != null) {
            String string = this.getString(R.string.text_permission_manager_system_settings);
            // Ids are not in display order: the rows carry 2, 0, 1, 3, 4 and 5 from top to bottom.
            data.add(new SpecialAccessItem(2, string, R.drawable.ic_vector_permission_manager_system_setting));

            string = this.getString(R.string.text_permission_manager_display_in_top);
            data.add(new SpecialAccessItem(0, string, R.drawable.ic_vector_permission_manager_display_in_top));

            string = this.getString(R.string.text_permission_manager_disturb);
            data.add(new SpecialAccessItem(1, string, R.drawable.ic_vector_permission_manager_no_disturb));

            string = this.getString(R.string.text_permission_manager_notification);
            data.add(new SpecialAccessItem(3, string, R.drawable.ic_vector_permission_manager_notification_access));

            string = this.getString(R.string.text_permission_manager_battery);
            data.add(new SpecialAccessItem(4, string, R.drawable.ic_vector_permission_manager_optimize_battery));

            string = this.getString(R.string.text_permission_manager_usage);
            data.add(new SpecialAccessItem(5, string, R.drawable.ic_vector_permission_manager_usage_data));

            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
            RecyclerView.Adapter<SpecialAccessAdapter.ItemViewHolder> adapter = new SpecialAccessAdapter(this.getContext(), data, this.clickHandler);
            // The literal 1 is RecyclerView.VERTICAL.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));

            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return view;
    }
}
