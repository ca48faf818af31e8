/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws an axis: its line, grid lines and labels. */
public abstract class AxisRenderer {
    public final ViewPortHandler mViewPortHandler;
    public final AxisBase mAxis;
    public final Transformer mTrans;
    public final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Transformer getTransformer() {
        return mTrans;
    }
}
