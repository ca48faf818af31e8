/*
 * Filter bound to ApplockItemAdapter. performFiltering ignores the query and always returns zero
 * results with null values. publishResults then replaces the adapter's groups with the returned
 * list, or with a new empty list when the count is not positive, and refreshes the whole list.
 */
package applock.ui.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class ApplockFilter extends Filter {

    private final ApplockItemAdapter adapter;

    public ApplockFilter(ApplockItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        adapter.getClass();
        results.values = null;
        results.count = 0;
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        List groups;
        // A count of zero or less gives a new empty list, so setGroups never receives the null
        // values.
        if (filterResults.count <= 0) {
            groups = new ArrayList();
        } else {
            groups = (List) filterResults.values;
        }
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }
}
