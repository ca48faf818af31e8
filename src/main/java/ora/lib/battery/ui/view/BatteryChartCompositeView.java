/*
 * A composite card that stacks a subject, two title/value/unit captions, a segment control and a
 * BatteryInfoChartContainerView. The segment control reports each choice to onSegmentSelected,
 * which sets the chart's record type. refreshChartValues then writes the matching stored average
 * into the right caption and redraws the chart. Set the content type through setLineChartContent
 * before refreshChartValues, because both the caption source and the chart data depend on it.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.battery.chart.BatteryChartRanges;

import app.battery.BatteryMonitor;
import app.battery.BatteryRecordStore;

import app.support.InstallTimeStore;

import app.analytics.Logger2;

import ora.lib.networktraffic.ui.view.SegmentControl;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.content.ContextCompat;

public class BatteryChartCompositeView extends LinearLayout implements SegmentControl.OnSelectListener {
  public static final Logger2 LOG = new Logger2("BatteryChartCompositeView");
  public final BatteryInfoChartContainerView chartContainer;
  public final TextView leftTitleView;
  public final TextView leftUnitView;
  public final TextView leftValueView;
  public final TextView rightTitleView;
  public final TextView rightUnitView;
  public final TextView rightValueView;
  public final SegmentControl segmentControl;
  public final TextView subjectView;

  public BatteryChartCompositeView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet, 0);
    // Inflating with this as root attaches the layout under this LinearLayout, so the lookups
    // below search the inflated tree.
    View view = LayoutInflater.from(paramContext).inflate(R.layout.view_battery_chart_composite, this);
    subjectView = ((TextView)view.findViewById(R.id.tv_subject));
    leftTitleView = ((TextView)view.findViewById(R.id.tv_title_1));
    leftValueView = ((TextView)view.findViewById(R.id.tv_value_1));
    leftUnitView = ((TextView)view.findViewById(R.id.tv_unit_1));
    rightTitleView = ((TextView)view.findViewById(R.id.tv_title_2));
    rightValueView = ((TextView)view.findViewById(R.id.tv_value_2));
    rightUnitView = ((TextView)view.findViewById(R.id.tv_unit_2));
    chartContainer = ((BatteryInfoChartContainerView)view.findViewById(R.id.v_chart_container));
    segmentControl = ((SegmentControl)view.findViewById(R.id.v_segment_control));
    segmentControl.setPadding(1.0F);
    segmentControl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_control));
    // The listener is set before setupButtons, so a selection made while the buttons are built
    // already reaches onSegmentSelected.
    segmentControl.setListener(this);
    segmentControl.setupButtons(new BatteryChartRanges(this), new SegmentControl.ButtonStyle(ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn), ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_selected), ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first), ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first_selected), ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last), ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last_selected), ContextCompat.getColor(getContext(), R.color.text_light), ContextCompat.getColor(getContext(), R.color.text_main), 0), 1.0F);
  }

  @Override
  public final void onSegmentSelected(int paramInt) {
    Logger2 logger = LOG;
    StringBuilder sb = new StringBuilder();
    sb.append("onSegmentSelected ");
    sb.append(paramInt);
    logger.debug(sb.toString());
    int previousRecordType = chartContainer.getRecordType();
    // Segment indices 0, 1 and 2 map one to one onto record types; any other index leaves the
    // record type as it was.
    if (paramInt == 0) {
      chartContainer.setRecordType(0);
    } else if (paramInt == 1) {
      chartContainer.setRecordType(1);
    } else if (paramInt == 2) {
      chartContainer.setRecordType(2);
    }
    // A new resolution updates the right caption too; the default selection made while the view is
    // built, before its content type is set, only redraws.
    if (chartContainer.getRecordType() != previousRecordType) {
      refreshChartValues();
    } else {
      chartContainer.refreshData();
    }
  }

  /**
   * Picks the right caption from BatteryRecordStore by content type and record type. Content 0
   * uses the plain average for the window. Content 1 uses the average temperature, converted to
   * the unit the user chose. Any other content type leaves the caption alone, and the chart
   * reloads last in every case.
   */
  public final void refreshChartValues() {
    int recordType = chartContainer.getRecordType();
    int contentType = chartContainer.getContentType();
    if (contentType != 0) {
      if (contentType == 1) {
        BatteryRecordStore chargeStateTemperaturePeriodObtainer = BatteryRecordStore.getInstance();
        float temperature;
        if (recordType == 0) {
          temperature = chargeStateTemperaturePeriodObtainer.firstAverageTemp;
        } else if (recordType == 1) {
          temperature = chargeStateTemperaturePeriodObtainer.secondAverageTemp;
        } else if (recordType == 2) {
          temperature = chargeStateTemperaturePeriodObtainer.thirdAverageTemp;
        } else {
          // Record types outside 0 to 2 throw here, so setRecordType must receive only those
          // values while this content type is shown.
          throw new IllegalArgumentException("Wrong record type");
        }
        // "%.1f" rounds to one decimal in the default locale: 36.27 becomes "36.3", and some
        // locales print a comma instead of a point.
        setRightValue(String.format("%.1f", Float.valueOf(BatteryMonitor.convertTemperature(temperature, InstallTimeStore.getTemperatureUnit(getContext())))));
      }
    } else {
      BatteryRecordStore chargeStateTemperaturePeriodObtainer = BatteryRecordStore.getInstance();
      float current;
      if (recordType == 0) {
        current = chargeStateTemperaturePeriodObtainer.firstAverageValue;
      } else if (recordType == 1) {
        current = chargeStateTemperaturePeriodObtainer.secondAverageValue;
      } else if (recordType == 2) {
        current = chargeStateTemperaturePeriodObtainer.thirdAverageValue;
      } else {
        throw new IllegalArgumentException("Wrong record type");
      }
      setRightValue(String.format("%.1f", Float.valueOf(current)));
    }
    chartContainer.refreshData();
  }

  public void setLeftTitle(final String titleString) {
    leftTitleView.setText(titleString);
  }

  public void setLeftUnit(final String unitString) {
    leftUnitView.setText(unitString);
  }

  public void setLeftValue(final String valueString) {
    leftValueView.setText(valueString);
  }

  /**
   * Setting the content type reloads nothing, so call refreshChartValues afterwards. Content type
   * 1 hides the segment control and leaves the temperature chart on whichever record type was
   * selected. Nothing here shows the control again for another type.
   */
  public void setLineChartContent(final int contentType) {
    chartContainer.setContentType(contentType);
    if (contentType == 1) segmentControl.setVisibility(GONE);
  }

  public void setRightTitle(final String s) {
    rightTitleView.setText(s);
  }

  public void setRightUnit(final String s) {
    rightUnitView.setText(s);
  }

  public void setRightValue(final String s) {
    rightValueView.setText(s);
  }

  public void setSubject(final String s) {
    subjectView.setText(s);
  }
}
