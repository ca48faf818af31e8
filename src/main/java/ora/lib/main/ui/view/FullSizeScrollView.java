/*
 * Scroll view that keeps the last height spec it was measured with, so its content layout can read
 * the viewport height.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FullSizeScrollView extends ScrollView {
    public int heightMeasureSpec;

    public FullSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure, because the child's measure pass reads it during that
        // call.
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
