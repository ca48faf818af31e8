/*
 * Filters the adapter's full app list by a case-insensitive substring match on each app's label,
 * then hands the result back to the adapter as its filtered list and refreshes it.
 * performFiltering only reads adapter.apps and publishResults only writes adapter.filteredApps, so
 * the full list is never changed. Android runs the first method on a worker thread and the second
 * on the UI thread.
 */
package app.notification2;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import sortkey.PackageSortKey;

/**
 * 自定义筛选器类，继承自Filter，用于过滤应用列表
 */
public final class AppFilter extends Filter {
    public final AppListAdapter adapter;

    public AppFilter(AppListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * 执行筛选操作
     *
     * @param constraint 过滤关键字
     * @return FilterResults 对象，包含筛选结果
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (adapter.apps == null || adapter.apps.isEmpty()) {
            results.values = null;
            results.count = 0;
            return results;
        }

        // An empty or null query returns the full list object itself as the result.
        if (TextUtils.isEmpty(constraint)) {
            results.values = adapter.apps;
            results.count = adapter.apps.size();
            return results;
        }

        List<PackageSortKey> filterList = new ArrayList<>();

        for (PackageSortKey info : adapter.apps) {
            String appName = info.label;
            // Apps with an empty label never match; e.g. the query "MA" matches the label "Gmail"
            // because both sides are lowercased before the comparison.
            if (TextUtils.isEmpty(appName) || !appName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                continue;
            }
            filterList.add(info);
        }

        results.values = filterList;
        results.count = filterList.size();

        return results;
    }

    /**
     * 更新筛选后的数据并刷新适配器
     *
     * @param constraint 过滤关键字
     * @param results    FilterResults 对象，包含筛选结果
     */
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // A count of zero, including the empty-apps case above, becomes a new empty list, so
        // filteredApps is not set to null here.
        List<PackageSortKey> filteredList = results.count <= 0 ? new ArrayList<PackageSortKey>() : (List<PackageSortKey>) results.values;
        adapter.filteredApps = filteredList;
        adapter.notifyDataSetChanged();
    }


}
