/*
 * Gives every item the same spacing on its left, right and bottom, and on top only for the item at
 * adapter position 0. Adjacent items are separated by one spacing, and the list's outer edges also
 * get one spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacing extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Views with no adapter position, such as ones being removed, are not at position 0 and so
        // get no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
