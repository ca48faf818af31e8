/*
 * Vertical LinearLayout that builds one child view per adapter item at the moment an adapter is
 * set, rather than recycling views. It measures itself at the full height of its children.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import listitem.DebugItem;
import listitem.ItemListAdapter;

public class ThinkList extends LinearLayout {

    public ItemListAdapter adapter;

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
    }

    public ItemListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured UNSPECIFIED whatever the parent asks, so every row is laid out at
        // full height instead of being clipped to the parent's limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
    }


    public void setAdapter(ItemListAdapter adapter) {
        this.adapter = adapter;
        adapter.getClass();
        // Old rows are removed without a layout request. An empty adapter therefore asks for
        // layout explicitly, while addView does so for each added row.
        removeAllViewsInLayout();
        int size = this.adapter.items.size();
        if (size <= 0) {
            requestLayout();
        } else {
            for (int i = 0; i < size; ++i) {
                DebugItem view = adapter.createItemView(i, this);
                // Each row learns its index; for example, the third item gets position 2.
                view.setPosition(i);
                addView(view, i);
            }
        }
    }
}
