/*
 * Groups three pools of Rect, RectF and Matrix objects, each built from its factory; drawing code
 * acquires objects per frame and must release each one back to the pool it came from.
 */
package beforeafter;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import app.analytics.ObjectPool;

public final class GeometryPools {

    // object pools for rects and matrices
    public final ObjectPool<RectF> rectFPool = new ObjectPool<>(new RectFFactory());
    public final ObjectPool<Rect> rectPool = new ObjectPool<>(new RectFactory());
    public final ObjectPool<Matrix> matrixPool = new ObjectPool<>(new MatrixFactory());

    public final Rect obtainRect() {
        return rectPool.acquire();
    }

    public final RectF obtainRectF() {
        return rectFPool.acquire();
    }
}
