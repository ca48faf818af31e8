/*
 * Treats a 16-float array as a column-major 4x4 matrix, with the translation at indices 12 to 14
 * and the w row at 3, 7, 11 and 15. transformPoint maps a 2D point held in a long through the
 * matrix with a perspective divide. transformRectBounds runs it on the four corners of a rect and
 * replaces the rect with their axis-aligned bounds. translateMatrix multiplies a translation into
 * the matrix in place, and setIdentityMatrix resets it. Every method reads or writes indices 0 to
 * 15, so the array needs at least 16 entries.
 */
package app.compat;

import geometry.MutableRect;
import geometry.PackedPointUtils;

import org.jetbrains.annotations.NotNull;

public final class Matrix4Utils {
    /**
     * z is taken as 0, so column 2 (indices 8 to 11) plays no part, and the transformed z is
     * discarded.
     */
    public static final long transformPoint(long point, float[] matrix) {
        float x = PackedPointUtils.getX(point);
        float y = PackedPointUtils.getY(point);
        // Perspective divide; a degenerate w collapses the point to zero
        float inverseW = 1 / ((matrix[3] * x) + (matrix[7] * y) + matrix[15]);
        // Example: with the identity, w is 1, so inverseW is 1 and (3, 4) comes back as (3, 4). If
        // matrix[3], matrix[7] and matrix[15] are all 0, 1/0 gives Infinity and both coordinates
        // become 0.
        if (Float.isInfinite(inverseW) || Float.isNaN(inverseW)) {
            inverseW = 0.0f;
        }
        float transformedX = ((matrix[0] * x) + (matrix[4] * y) + matrix[12]) * inverseW;
        float transformedY = (((matrix[1] * x) + (matrix[5] * y)) + matrix[13]) * inverseW;
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.a(transformedX, transformedY);
    }

    public static final void transformRectBounds(float[] matrix, @NotNull MutableRect mutableRect) {
        // All four corners are needed because under a rotation or perspective any corner can
        // become the new extreme.
        long transformPoint = transformPoint(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.a(mutableRect.left, mutableRect.top), matrix);
        long transformPoint2 = transformPoint(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.a(mutableRect.left, mutableRect.bottom), matrix);
        long transformPoint3 = transformPoint(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.a(mutableRect.right, mutableRect.top), matrix);
        long transformPoint4 = transformPoint(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.a(mutableRect.right, mutableRect.bottom), matrix);
        // Example: a 90-degree rotation (m0=0, m1=1, m4=-1, m5=0) maps the rect (0,0)-(2,1) to
        // corners (0,0), (-1,0), (0,2), (-1,2), giving left -1, top 0, right 0, bottom 2. The rect
        // is overwritten in place.
        mutableRect.left = Math.min(Math.min(PackedPointUtils.getX(transformPoint), PackedPointUtils.getX(transformPoint2)), Math.min(PackedPointUtils.getX(transformPoint3), PackedPointUtils.getX(transformPoint4)));
        mutableRect.top = Math.min(Math.min(PackedPointUtils.getY(transformPoint), PackedPointUtils.getY(transformPoint2)), Math.min(PackedPointUtils.getY(transformPoint3), PackedPointUtils.getY(transformPoint4)));
        mutableRect.right = Math.max(Math.max(PackedPointUtils.getX(transformPoint), PackedPointUtils.getX(transformPoint2)), Math.max(PackedPointUtils.getX(transformPoint3), PackedPointUtils.getX(transformPoint4)));
        mutableRect.bottom = Math.max(Math.max(PackedPointUtils.getY(transformPoint), PackedPointUtils.getY(transformPoint2)), Math.max(PackedPointUtils.getY(transformPoint3), PackedPointUtils.getY(transformPoint4)));
    }

    public static void translateMatrix(float[] matrix, float x, float y) {
        // Computes M times T(x, y, 0): only column 3 changes, and each new entry is that row
        // dotted with (x, y, 0, 1). Each new entry reads only its own old value in column 3, so
        // the write order does not matter. Example: the identity with (5, 7) ends with
        // matrix[12]=5, matrix[13]=7, matrix[15]=1.
        float scaledX = matrix[0] * x;
        float sumXY = (matrix[4] * y) + scaledX;
        float m12 = (matrix[8] * 0.0f) + sumXY + matrix[12];
        float m13 = (matrix[1] * x) + (matrix[5] * y) + (0.0f * matrix[9]) + matrix[13];
        float m14 = (matrix[2] * x) + (matrix[6] * y) + (matrix[10] * 0.0f) + matrix[14];
        float m15 = (x * matrix[3]) + (y * matrix[7]) + (0.0f * matrix[11]) + matrix[15];
        matrix[12] = m12;
        matrix[13] = m13;
        matrix[14] = m14;
        matrix[15] = m15;
    }

    public static final void setIdentityMatrix(float[] matrix) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Index j*4+i puts row i in column j. The identity is symmetric, so either layout
                // gives the same array.
                matrix[(j * 4) + i] = i == j ? 1.0f : 0.0f;
            }
        }
    }
}
