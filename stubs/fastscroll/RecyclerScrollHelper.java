// Stand-in for the fast scroller's RecyclerView helper (package-private in the served
// me.zhanghai.android.fastscroll).
package fastscroll;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.PopupTextProvider;

public class RecyclerScrollHelper {
    public final RecyclerView recyclerView;
    public boolean sameItemSize = true;
    public final Rect itemBounds = new Rect();
    public PopupTextProvider popupTextProvider;

    public RecyclerScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any LinearLayoutManager passes here, whereas the library's helper also rejects
        // horizontal ones.
        return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }
}
