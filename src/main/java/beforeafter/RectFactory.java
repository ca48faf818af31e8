/*
 * Supplies a new empty Rect whenever its pool asks for one.
 */
package beforeafter;

import android.graphics.Rect;

import java.util.function.Supplier;

public final class RectFactory
        implements Supplier<Rect> {
    @Override
    public Rect get() {
        return new Rect();
    }
}
