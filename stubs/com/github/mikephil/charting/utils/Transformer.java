/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port. */
public class Transformer {
    public final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero or negative range becomes 1 here, while MPAndroidChart sets an infinite scale to
        // zero instead.
        xRange = deltaX > 0f ? deltaX : 1f;
        yMin = yChartMin;
        yRange = deltaY > 0f ? deltaY : 1f;
    }

    public float xPx(float x) {
        return mViewPortHandler.mContentRect.left + (x - xMin) / xRange * mViewPortHandler.mContentRect.width();
    }

    public float yPx(float y) {
        return mViewPortHandler.mContentRect.bottom - (y - yMin) / yRange * mViewPortHandler.mContentRect.height();
    }
}
