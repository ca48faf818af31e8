// Stand-in for appcompat 1.6's DrawableWrapperCompat, which the fast scroller (me.zhanghai fastscroll 1.3.0)
// extends: appcompat 1.6 needs core 1.9, which Debian's aapt (framework-res API 29) can't build. It is
// appcompat 1.3.1's DrawableWrapper under its later name.
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableWrapperCompat extends DrawableWrapper {
    public DrawableWrapperCompat(Drawable drawable) {
        super(drawable);
    }
}
