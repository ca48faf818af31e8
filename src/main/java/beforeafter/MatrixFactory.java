/*
 * Creates a fresh Matrix each time its pool needs a new one.
 */
package beforeafter;

import android.graphics.Matrix;

import java.util.function.Supplier;

public final class MatrixFactory
        implements Supplier<Matrix> {
    @Override
    public Matrix get() {
        return new Matrix();
    }
}
