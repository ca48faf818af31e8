/*
 * Draws a battery history line chart for one content type over one of three record windows:
 * content 0 reads plain values from BatteryRecordStore and content 1 reads temperatures.
 * refreshData pulls the list and pads a short one through buildTwoSeriesData, or passes a full one
 * to buildSeriesData. setChartData then fixes the right axis range, adds a baseline at its minimum
 * and highlights the highest and lowest points. The build methods record highestIndex and
 * lowestIndex for setChartData to read, so they must run on the same data right before it. The
 * marker built in initView gets its unit from getUnitString.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.battery.BatteryRecordStore;
import app.battery.TempValueMapper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.support.InstallTimeStore;

import app.foreground.DimensionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.content.ContextCompat;

public class BatteryInfoChartContainerView extends FrameLayout implements BatteryInfoMarkerView.UnitProvider {
  public static final Logger2 LOG = new Logger2("BatteryInfoChartContainerView");
  public LineChart chart;
  /**
   * contentType and recordType are only stored by their setters; nothing redraws until refreshData
   * runs.
   */
  public int contentType = 0;
  /**
   * x positions of the highest and lowest points from the last build call, read by setChartData to
   * place highlights.
   */
  public int highestIndex = 0;
  public int lowestIndex = 0;
  public int recordType = 0;

  /**
   * Applies the y axis's own dash effect to the axis-line paint on each render, so the axis line
   * draws dashed.
   */
  public static final class DashedLineRenderer extends YAxisRenderer {
    public DashedLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
      super(viewPortHandler, yAxis, transformer);
    }

    @Override
    public final void renderAxisLine(Canvas canvas) {
      mAxisLinePaint.setPathEffect(this.mYAxis.mAxisLineDashPathEffect);
      super.renderAxisLine(canvas);
    }
  }

  public BatteryInfoChartContainerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet, 0);
    initView(paramContext);
  }


  private void setYAxisDashedLine(YAxis paramYAxis) {
    ViewPortHandler viewPortHandler = this.chart.getViewPortHandler();
    YAxisRenderer rightAxisRenderer = this.chart.getRendererRightYAxis();
    this.chart.setRendererRightYAxis(new DashedLineRenderer(viewPortHandler, paramYAxis, rightAxisRenderer.mTrans));
    paramYAxis.mAxisLineDashPathEffect = new DashPathEffect(new float[] {DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F)}, 0);
  }

  /**
   * Rounds a negative minimum down by whole hundreds with 200 of headroom. For -150, (int) -150 /
   * 100 is -1, minus 2 is -3, giving -300. Any minimum of 0 or more pins the axis at 0.
   */
  public float getAxisMinimum(float paramFloat) {
    if (paramFloat >= 0.0F) {
      return 0.0F;
    }
    return ((int) paramFloat / 100 - 2) * 100;
  }

  /**
   * Mirrors getAxisMinimum for the top. For 150, 150 / 100 is 1, plus 2 is 3, giving 300, and 99
   * gives 200. A maximum of 0 or less pins the axis at 0.
   */
  public float getAxisMaximum(float paramFloat) {
    if (paramFloat <= 0.0F) {
      return 0.0F;
    }
    return ((int) paramFloat / 100 + 2) * 100;
  }

  public void setChartData(LineData data) {
    Logger2 logger2 = LOG;
    logger2.debug("drawLineChart");
    // Only the first data set decides the range, which keeps the invisible zero series from
    // buildTwoSeriesData out of it.
    float f1 = data.getDataSetByIndex(0).getYMax();
    float f2 = data.getDataSetByIndex(0).getYMin();
    AxisBase axis = chart.getAxisRight();
    axis.setAxisMaximum(getAxisMaximum(f1));
    float f3 = getAxisMinimum(f2);
    axis.setAxisMinimum(f3);
    LimitLine limitLine;
    (limitLine = new LimitLine(0.0F)).mLimit = 0.0F;
    limitLine.mLineWidth = 2.0F;
    limitLine.mLineColor = Color.rgb(237, 91, 91);
    limitLine.mTextStyle = Paint.Style.FILL_AND_STROKE;
    LimitLine.LimitLabelPosition lL_POS = LimitLine.LimitLabelPosition.RIGHT_TOP;
    limitLine.mLabelPosition = lL_POS;
    // The baseline sits at the computed axis minimum and carries no label.
    limitLine.mLimit = f3;
    limitLine.mLabel="";
    limitLine.mLineColor = ContextCompat.getColor(getContext(), R.color.border_medium);
    limitLine.mLineWidth = Utils.convertDpToPixel(1.0F);
    ArrayList limits = axis.mLimitLines;
    // Clearing first keeps exactly one limit line however often new data is set.
    limits.clear();
    limits.add(limitLine);
    if(limits.size() > 6)
      Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
    this.chart.setData(data);
    // Equal indices mean there is one extreme point: a single value, an empty list, or a flat
    // series where both comparisons stop at the first entry. One highlight at that x is then
    // enough, and none is set when the data holds no entries.
    if (highestIndex == lowestIndex) {
      LineChart singleChart = this.chart;
      float x = highestIndex;
      if (singleChart.mData.getEntryCount() <= 0) {
        singleChart.highlightValue(null);
      } else {
        singleChart.highlightValue(new Highlight(x));
      }
    } else {
      LineChart cVar = this.chart;
      int i = this.highestIndex;
      int j = this.lowestIndex;
      // Two highlights on data set 0 put a marker on both the highest and the lowest point. Touch
      // is off, so these are the only highlights the chart ever shows.
      Highlight[] highlights = new Highlight[] {

              new Highlight(i, 0), new Highlight(j, 0)
      };
      cVar.mIndicesToHighlight = highlights;
      cVar.setLastHighlighted(highlights);
      cVar.invalidate();
    }
    invalidate();
  }


  /**
   * Used when there are fewer values than the window holds; length is the window size, and data
   * must not be longer than it. An invisible series of zeros spans x from 0 to length - 1, so the
   * axis always covers the full window. The real values are right-aligned so the newest sits at
   * the end: with length 61 and 10 values, fIdx is 51 and the values land on x 51 to 60.
   */
  public LineData buildTwoSeriesData(int length, List data) {
    highestIndex = 0;
    lowestIndex = 0;

    // Placeholder entries spanning the full x range.
    ArrayList<Entry> e1s = new ArrayList();
    for(int i = 0; i < length; i++) {
      Entry e1 = new Entry(i, 0.0F, true);
      e1s.add(e1);
    }
    int fIdx = length - data.size();

    float hV = -Float.MAX_VALUE;
    float lV = Float.MAX_VALUE;
    Entry hET = null;
    Entry lET = null;
    ArrayList<Entry> values = new ArrayList();
    for(int i = fIdx; i < length; i++) {
      float v = (Float) data.get(i - fIdx);
      Entry entry = new Entry(i, v, false);
      values.add(entry);
      // Strict comparisons keep the first of any tie, so both indices point at the leftmost
      // extreme, stored as x positions rather than list indices.
      if(hV < v) {
        highestIndex = i;
        hV = v;
        hET = entry;
      }
      if(lV >v) {
        lowestIndex = i;
        lV = v;
        lET = entry;
      }
    }
    LineDataSet s1 = new LineDataSet(values, "");
    // A single entry draws no line segment, so it gets a circle in the primary color instead of
    // the dot icons that mark the extremes of longer series.
    if(values.size() == 1) {
      int c = ContextCompat.getColor(getContext(), R.color.colorPrimary);
      if(s1.mCircleColors == null) {
        s1.mCircleColors = new ArrayList();
      }
      s1.mCircleColors.clear();
      s1.mCircleColors.add(c);
      s1.mDrawCircles = true;
    } else {
      s1.mDrawCircles = false;
      if(hET != null) hET.mIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_shape_battery_chart_dot);
      if(lET != null) lET.mIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_shape_battery_chart_dot);
    }
    s1.mDrawIcons = true;
    s1.mMode = LineDataSet.Mode.HORIZONTAL_BEZIER;
    s1.setLineWidth(1.5F);
    int c2 = ContextCompat.getColor(getContext(), R.color.colorPrimary);
    s1.setColor(c2);
    s1.mDrawFilled = true;
    s1.mFillDrawable = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
    YAxis.AxisDependency d2 = YAxis.AxisDependency.RIGHT;
    s1.mAxisDependency = d2;
    s1.mDrawValues = false;
    s1.mDrawVerticalHighlightIndicator = false;
    s1.mDrawHorizontalHighlightIndicator = false;
    LineDataSet s2 = new LineDataSet(e1s, "");
    s2.mDrawValues = false;
    s2.mVisible = false;
    ILineDataSet[] cSA = {s1, s2};
    return new LineData(cSA);
  }

  /**
   * Used when the list fills the window, so x runs from 0 with no padding. The highest and lowest
   * entries get dot icons, which land on the same entry when the series is flat.
   */
  public LineData buildSeriesData(List<Float> data) {
    this.highestIndex = 0;
    this.lowestIndex = 0;
    float highest = -Float.MAX_VALUE;
    float lowest = Float.MAX_VALUE;
    Entry hET = null;
    Entry lET = null;
    ArrayList values = new ArrayList();
    for (int i = 0; i < data.size(); i++) {
      float v = ((Float) data.get(i)).floatValue();
      Entry e = new Entry((float) i, v, Boolean.valueOf(false));
      values.add(e);
      if (highest < v) {
        highestIndex = i;
        highest = v;
        hET = e;
      }
      if (lowest > v) {
        lowestIndex = i;
        lowest = v;
        lET = e;
      }
    }
    if (hET != null) {
      hET.mIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_shape_battery_chart_dot);
    }
    if (lET != null) {
      lET.mIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_shape_battery_chart_dot);
    }
    LineDataSet s = new LineDataSet(values, "");
    s.mDrawCircles = false;
    s.mDrawIcons = true;
    s.mMode = LineDataSet.Mode.HORIZONTAL_BEZIER;
    s.setLineWidth(1.5f);
    int c2 = ContextCompat.getColor(getContext(), R.color.colorPrimary);
    s.setColor(c2);
    s.mDrawFilled = true;
    s.mFillDrawable = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
    YAxis.AxisDependency axisDependency = YAxis.AxisDependency.RIGHT;
    s.mAxisDependency = axisDependency;
    s.mDrawValues = false;
    s.mDrawVerticalHighlightIndicator = false;
    s.mDrawHorizontalHighlightIndicator = false;
    return new LineData(new ILineDataSet[]{s});
  }


  public void initView(Context context) {
    LOG.debug("initView");
    chart = new LineChart(context);
    addView(chart, new FrameLayout.LayoutParams(-1, -1));
    // Labels count back from the newest point of the current record type.
    ValueFormatter v = new ValueFormatter() {
      @Override
      public final String a(float paramXValue) {
        BatteryRecordStore.getInstance();
        BatteryInfoChartContainerView container = BatteryInfoChartContainerView.this;
        int rt = container.recordType;
        // The window sizes match refreshData: 61 for record types 0 and 1, 25 for type 2, and 0
        // otherwise.
        int dataCnt = (((rt != 0) && (rt != 1)) ? ((rt != 2) ? 0 : 25) : 61);
        // With 61 points, x 60 reads 0s and x 0 reads 60s; for type 2, x 0 reads 24h. Other record
        // types give plain numbers, which go negative.
        int pos = dataCnt - (int) paramXValue - 1;
        int rt2 = container.recordType;
        String formatted;
        if (rt2 == 0) {
          formatted = String.format(Locale.US, "%ds", pos);
          return formatted;
        } else if (rt2 == 1) {
            formatted = String.format(Locale.US, "%dmin", pos);
            return formatted;
        } else if(rt2 == 2) {
            return String.format(Locale.US, "%dh", pos);
         }
         String v2 = String.valueOf(pos);
         return v2;
      }
    };
    XAxis horizontal_axis = chart.getXAxis();
    horizontal_axis.mPosition = XAxis.XAxisPosition.BOTTOM;
    horizontal_axis.mAxisValueFormatter = v;
    // Forcing 7 labels spreads them evenly over the x range. Over 0 to 60 the step is 60 / 6 = 10,
    // giving 60s down to 0s. Over 0 to 24 the step is 4, giving 24h down to 0h.
    horizontal_axis.mLabelCount = 7;
    horizontal_axis.mForceLabels = true;
    horizontal_axis.mTextColor = ContextCompat.getColor(getContext(), R.color.text_light);
    horizontal_axis.mDrawAxisLine = false;
    horizontal_axis.mGridLineWidth = Utils.convertDpToPixel(1.0F);
    horizontal_axis.mGridColor = ContextCompat.getColor(getContext(), R.color.border_weak);
    // Grid dashes are 5 dp long with 5 dp gaps.
    horizontal_axis.mGridDashPathEffect = new DashPathEffect(new float[] {DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F)}, 0);
    YAxis right_axis=chart.getAxisRight();
    right_axis.mTextColor=ContextCompat.getColor(getContext(), R.color.text_light);
    right_axis.mDrawAxisLine=false;
    right_axis.mGridLineWidth = Utils.convertDpToPixel(1.0F);
    right_axis.mGridColor=ContextCompat.getColor(getContext(), R.color.border_weak);
    right_axis.mGridDashPathEffect = new DashPathEffect(new float[] {DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(5.0F)}, 0);
    // The data sets depend on the right axis, so the left one is turned off. With touch and
    // scaling also off, the chart is display-only.
    chart.getAxisLeft().mEnabled = false;
    chart.getDescription().mEnabled= false;
    chart.getLegend().mEnabled = false;
    chart.setScaleEnabled(false);
    chart.setTouchEnabled(false);
    chart.setMaxVisibleValueCount(200);
    BatteryInfoMarkerView markerView = new BatteryInfoMarkerView(getContext());

    // The marker shows its value in tv_value and takes its unit from this view through the
    // UnitProvider delegate.
    markerView.valueTextView = (TextView)markerView.findViewById(R.id.tv_value);
    markerView.setDelegate(this);
    markerView.setChartView(chart);
    chart.setMarker(markerView);
  }

  /**
   * Reloads from BatteryRecordStore for the current content and record type. Content 1 maps each
   * stored temperature record into the user's unit while holding the store's monitor, so the
   * record lists are read under the same lock as any other code synchronized on the store. An
   * unknown content type, or a record type outside 0 to 2 for temperatures, leaves vals null and
   * the chart untouched.
   */
  public final void refreshData() {
    List vals=null;
    int contentType = this.contentType;
    if(contentType == 0) {
      BatteryRecordStore chargeStateTemperaturePeriodObtainer = BatteryRecordStore.getInstance();
      int rt = this.recordType;
      vals = chargeStateTemperaturePeriodObtainer.getValues(rt);
    } else if(contentType == 1) {
      BatteryRecordStore chargeStateTemperaturePeriodObtainer = BatteryRecordStore.getInstance();
      Context context = this.getContext();
      int rt = this.recordType;
      synchronized(chargeStateTemperaturePeriodObtainer) { // synchronized
      int temperatureUnit = InstallTimeStore.getTemperatureUnit(context);
      if(rt == 0) vals = (List)chargeStateTemperaturePeriodObtainer.firstRecords.stream().map(new
              TempValueMapper(temperatureUnit)).collect(Collectors.toList());
      else if(rt == 1) vals = (List)chargeStateTemperaturePeriodObtainer.secondRecords.stream().map(new
              TempValueMapper(temperatureUnit)).collect(Collectors.toList());
      else if(rt == 2) vals = (List)chargeStateTemperaturePeriodObtainer.thirdRecords.stream().map(new
              TempValueMapper(temperatureUnit)).collect(Collectors.toList());
      } // synchronized end
    }
    if(vals == null) return;
    BatteryRecordStore.getInstance();
    int recordType = this.recordType;
    int v6 = (((recordType == 0) || (recordType == 1)) ? 61 : ((recordType != 2) ? 0 : 25));
    // A list shorter than the window is padded, so a partly filled history still spans the full
    // time axis; a full list is plotted as it is.
    if(vals.size() < v6) setChartData(buildTwoSeriesData(v6, vals));
    else setChartData(buildSeriesData(vals));
  }

  public int getContentType() {
    return contentType;
  }

  public int getRecordType() {
    return recordType;
  }

  /**
   * Content 0 reads in mA. Content 1 reads in degrees Celsius when the temperature unit setting is
   * 1 and in Fahrenheit otherwise. Any other content type has no unit.
   */
  @Override
  public String getUnitString() {
    int contentType = this.contentType;
    if (contentType == 0) return "mA";
    else if (contentType != 1) return "";
    return (InstallTimeStore.getTemperatureUnit(this.getContext()) == 1) ? "\u2103" : "\u2109";
  }

  public void setContentType(int value) {
    contentType = value;
  }

  /**
   * Like setContentType, this only stores the value; a refreshData call must follow to redraw.
   */
  public void setRecordType(int value) {
    recordType = value;
  }
}
