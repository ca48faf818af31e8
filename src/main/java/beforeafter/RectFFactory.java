package beforeafter;

import android.graphics.RectF;

import java.util.function.Supplier;

// below are 3 class for ObjectPool's Factory
public final class RectFFactory
        implements Supplier<RectF> {
    /**
     * Creates empty rects for the object pool.
     */
    @Override
    public RectF get() {
        return new RectF();
    }
}
