/*
 * Screen that previews the home-screen widgets and offers buttons to add them. refreshWidgets
 * fills the estimated-battery and battery-info previews with a charge or drain time and a battery
 * graphic, and fills the current readings and charts from battery history. It then posts a delayed
 * runnable to mainHandler, and onDestroy removes everything still pending there. requestPinWidget
 * runs the given pin request only where the platform supports pinning; otherwise it opens
 * WidgetManualGuideActivity. EventBus events are received only between onStart and onStop.
 */
package ora.lib.widget.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;
import java.util.Locale;

import base.activity.BaseFinishActivity;

import battery.BatteryHistory;
import app.battery.BatteryMonitor;

import app.cleaner.listener.NavigationClickListener;

import app.utils.ListUtils;
import text.SpannableBuilder;

import androidx.core.content.ContextCompat;

import app.foreground.DimensionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.interstitial.ClickDispatcher;

import app.mireria.callback.ActivityClickHandler;


import mvp.Presenter;

import ora.lib.widget.view.BatteryCurrentWidgetView;
import ora.lib.widget.view.BatteryInfoWidgetView;
import ora.lib.widget.view.EstimatedBatteryWidgetView;
import ora.lib.widget.view.StorageUsageWidgetView;

import org.greenrobot.eventbus.ThreadMode;

import phone.clean.master.battery.antivirus.ora.R;

import app.ui.click.SwitchClickListener;

import app.ui.listener.ActionClickListener;

import chart.CurrentChartView;
import widgetchart.IconLoadListener;

import widget.WidgetEvent;

import widgetlistener.LayoutListener;
import widgetlistener.WidgetClickListener;

public class WidgetFunctionActivity extends BaseFinishActivity<Presenter> {
  public static final int DEFAULT_VALUE = 0;


  /**
   * Found in onCreate. refreshWidgets reads all of these except storageUsageWidget, so it cannot
   * run before onCreate has set them.
   */
  public EstimatedBatteryWidgetView estimatedBatteryWidget;
  public BatteryCurrentWidgetView batteryCurrentWidget;
  public BatteryInfoWidgetView batteryInfoWidget;

  public StorageUsageWidgetView storageUsageWidget;

  /**
   * Main-looper handler for the runnable that refreshWidgets posts. onDestroy clears it so nothing
   * posted runs after the activity is gone.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * The API level check comes first because isRequestPinAppWidgetSupported exists only from API
   * 26, and the && skips the call on older systems.
   */
  public final void requestPinWidget(Runnable paramRunnable) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
    if (Build.VERSION.SDK_INT >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()) {
      paramRunnable.run();
      return;
    }
    startActivity(new Intent(this, WidgetManualGuideActivity.class));
  }

  public final void refreshWidgets() {
    EstimatedBatteryWidgetView estimatedBatteryWidgetView = this.estimatedBatteryWidget;
    BatteryMonitor batteryMonitor = BatteryMonitor.getInstance(estimatedBatteryWidgetView.getContext());
    boolean charging = batteryMonitor.isCharging();
    String tip = estimatedBatteryWidgetView.getContext()
        .getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging);
    estimatedBatteryWidgetView.tipText.setText(tip);
    long remainingTime;
    // While charging, the time comes from getRandomizedChargeTime; otherwise it comes from
    // drainTimeMillis. Both are in milliseconds, as the divisions below show.
    if (charging) {
      remainingTime = batteryMonitor.getRandomizedChargeTime();
    } else {
      remainingTime = batteryMonitor.drainTimeMillis;
    }
    Locale locale = Locale.US;
    // Example: 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour, shown as "01". The remaining
    // 1,800,000 ms / 60,000 gives 30 minutes, shown as "30". Locale.US keeps the digits ASCII.
    String hours = String.format(locale, "%02d", Long.valueOf(remainingTime / 3600000L));
    String minutes = String.format(locale, "%02d", Long.valueOf(remainingTime % 3600000L / 60000L));
    // The text reads like "01 h  30 m". Each number is followed by setSize(18) and bold, each unit
    // by setSize(12), and build comes last.
    SpannableBuilder timeSpanBuilder = SpannableBuilder.of(estimatedBatteryWidgetView.timeText);
    timeSpanBuilder.append(hours);
    timeSpanBuilder.setSize(18);
    timeSpanBuilder.bold = true;
    timeSpanBuilder.append(" h  ");
    timeSpanBuilder.setSize(12);
    timeSpanBuilder.append(minutes);
    timeSpanBuilder.setSize(18);
    timeSpanBuilder.bold = true;
    timeSpanBuilder.append(" m");
    timeSpanBuilder.setSize(12);
    timeSpanBuilder.build();
    float percent = batteryMonitor.getBatteryPercent();
    // Flag 1 is Paint.ANTI_ALIAS_FLAG. The stroke is 3 dp wide with round ends.
    Paint arcPaint = new Paint(1);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(DimensionUtils.dpToPx(3.0F));
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    int arcWidth = DimensionUtils.dpToPx(36.0F);
    int arcHeight = DimensionUtils.dpToPx(36.0F);
    // ARGB_4444 is reused for every bitmap created in this method.
    Bitmap.Config config = Bitmap.Config.ARGB_4444;
    Bitmap arcBitmap = Bitmap.createBitmap(arcWidth, arcHeight, config);
    Canvas arcCanvas = new Canvas(arcBitmap);
    // The colour thresholds compare against 25 and 75, and the sweep below divides by 100, so
    // both read the value on the same 0-100 scale.
    if (percent <= 25.0F) {
      arcPaint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_percent_red));
    } else if (percent >= 75.0F) {
      arcPaint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_battery_percent));
    } else {
      arcPaint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_percent_orange));
    }
    // The oval is inset by half the stroke width on every side, so the stroke stays inside the 36
    // dp bitmap. The sweep starts at -90 degrees, the top, and runs percent × 3.6 degrees; for
    // example, 50 gives 180 degrees, half a ring. A value of exactly 25 is red, exactly 75 takes
    // widget_battery_percent, and 50 is orange.
    arcCanvas.drawArc(arcPaint.getStrokeWidth() / 2.0F, arcPaint.getStrokeWidth() / 2.0F,
        arcBitmap.getWidth() - arcPaint.getStrokeWidth() / 2.0F, arcBitmap.getHeight() - arcPaint.getStrokeWidth() / 2.0F,
        -90.0F, percent * 360.0F / 100.0F, false, arcPaint);
    estimatedBatteryWidgetView.percentImage.setImageBitmap(arcBitmap);
    BatteryCurrentWidgetView batteryCurrentWidgetView = this.batteryCurrentWidget;
    // Both current previews read history slot 0; a null list leaves that preview's text and chart
    // unchanged.
    List<Float> arrayList = BatteryHistory.getInstance().getHistory(0);
    if (arrayList != null) {
      List<Float> recentList;
      // Only the last 15 readings feed the text, so a list of 20 becomes subList(5, 20). The chart
      // below still receives the whole list.
      if (arrayList.size() > 15) {
        recentList = arrayList.subList(arrayList.size() - 15, arrayList.size());
      } else {
        recentList = arrayList;
      }

      // An empty recent list gives 0. The reading is cast to int, which drops the fraction before
      // " mA" is appended.
      float current = ListUtils.isEmpty(recentList) ? 0.0F : ((Float) androidx.activity.b_2.d(recentList, 1)).floatValue();
      SpannableBuilder spanBuilder = SpannableBuilder.of(batteryCurrentWidgetView.currentText);
      spanBuilder.append(String.valueOf((int) current));
      spanBuilder.bold = true;
      spanBuilder.setSize(18);
      spanBuilder.append(" mA");
      spanBuilder.setSize(12);
      spanBuilder.build();

      // A 40 × 31 dp bitmap holds the chart, which is drawn off-screen by a CurrentChartView that
      // is never attached to a window.
      int width = DimensionUtils.dpToPx(40.0f);
      int height = DimensionUtils.dpToPx(31.0f);

      Bitmap bitmap = Bitmap.createBitmap(width, height, config);
      Canvas canvas = new Canvas(bitmap);

      CurrentChartView chartView = new CurrentChartView(batteryCurrentWidgetView.getContext());
      chartView.setSize(width, height);
      chartView.setData(arrayList);
      chartView.draw(canvas);

      batteryCurrentWidgetView.chartImage.setImageBitmap(bitmap);
    }
    // The battery-info preview repeats the time text with its own BatteryMonitor lookup, then adds
    // a fill bar, an icon and a larger chart.
    BatteryInfoWidgetView batteryInfoWidgetView = this.batteryInfoWidget;
    BatteryMonitor infoBatteryMonitor = BatteryMonitor.getInstance(batteryInfoWidgetView.getContext());
    boolean infoCharging = infoBatteryMonitor.isCharging();
    String infoTip = batteryInfoWidgetView.getContext()
        .getString(infoCharging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging);
    batteryInfoWidgetView.tipText.setText(infoTip);
    long infoRemainingTime;
    if (infoCharging) {
      infoRemainingTime = infoBatteryMonitor.getRandomizedChargeTime();
    } else {
      infoRemainingTime = infoBatteryMonitor.drainTimeMillis;
    }
    String infoHours = String.format(locale, "%02d", Long.valueOf(infoRemainingTime / 3600000L));
    String infoMinutes = String.format(locale, "%02d", Long.valueOf(infoRemainingTime % 3600000L / 60000L));
    SpannableBuilder infoTimeSpanBuilder = SpannableBuilder.of(batteryInfoWidgetView.timeText);
    infoTimeSpanBuilder.append(infoHours);
    infoTimeSpanBuilder.setSize(18);
    infoTimeSpanBuilder.bold = true;
    infoTimeSpanBuilder.append(" h  ");
    infoTimeSpanBuilder.setSize(12);
    infoTimeSpanBuilder.append(infoMinutes);
    infoTimeSpanBuilder.setSize(18);
    infoTimeSpanBuilder.bold = true;
    infoTimeSpanBuilder.append(" m");
    infoTimeSpanBuilder.setSize(12);
    infoTimeSpanBuilder.build();
    List<Float> arrayList1 = BatteryHistory.getInstance().getHistory(0);
    if (arrayList1 != null) {
      List<Float> recentList1;
      if (arrayList1.size() > 15) {
        recentList1 = arrayList1.subList(arrayList1.size() - 15, arrayList1.size());
      } else {
        recentList1 = arrayList1;
      }
      float current1 = ListUtils.isEmpty(recentList1) ? 0.0F : ((Float) androidx.activity.b_2.d(recentList1, 1)).floatValue();
      SpannableBuilder spanBuilder1 = SpannableBuilder.of(batteryInfoWidgetView.currentText);
      spanBuilder1.append(String.valueOf((int) current1));
      spanBuilder1.bold = true;
      spanBuilder1.setSize(18);
      spanBuilder1.append(" mA");
      spanBuilder1.setSize(12);
      spanBuilder1.build();

      Paint paint = new Paint();
      int width = DimensionUtils.dpToPx(97.0F);
      int height = DimensionUtils.dpToPx(40.0F);
      Bitmap bitmap = Bitmap.createBitmap(width, height, config);
      float batteryPercent = infoBatteryMonitor.getBatteryPercent();
      // Same thresholds as the ring above.
      if (batteryPercent <= 25.0f) {
        paint.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_percent_red));
      } else if (batteryPercent >= 75.0f) {
        paint.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_battery_percent));
      } else {
        paint.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_percent_orange));
      }
      // The bar's width is proportional to the percent: at 40 on a 97 dp bitmap it is 38.8 dp
      // wide.
      new Canvas(bitmap).drawRect(0.0f, 0.0f, ((bitmap.getWidth()) * batteryPercent) / 100.0f, (bitmap.getHeight()), paint);
      Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

      Canvas canvas1 = new Canvas(newBitmap);
      // reset clears the bar colour before the copy. The DST_ATOP mode is set afterwards, for
      // whatever IconLoadListener draws with this paint onto the copied bitmap.
      paint.reset();
      canvas1.drawBitmap(bitmap, 0.0F, 0.0F, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
      // Glide loads the icon asynchronously, so the canvas, paint and target bitmap are handed to
      // IconLoadListener, where the loaded bitmap arrives.
      com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(batteryInfoWidgetView.getContext()).asBitmap().load(R.drawable.ic_vector_battery_widget);
      requestBuilder.into(new IconLoadListener(batteryInfoWidgetView, width, height, canvas1, paint, newBitmap));
      int chartWidth;
      // Before the first layout pass the measured width is 0, so a fixed 114 dp is used; after
      // layout, the chart takes the width left once 178 dp is subtracted.
      if (batteryInfoWidgetView.getMeasuredWidth() > 0) {
        chartWidth = batteryInfoWidgetView.getMeasuredWidth() - DimensionUtils.dpToPx(178.0F);
      } else {
        chartWidth = DimensionUtils.dpToPx(114.0F);
      }
      int chartHeight = DimensionUtils.dpToPx(61.0F);
      Bitmap bitmap1 = Bitmap.createBitmap(chartWidth, chartHeight, config);
      Canvas canvas = new Canvas(bitmap1);
      CurrentChartView chartView = new CurrentChartView(batteryInfoWidgetView.getContext());
      chartView.setSize(chartWidth, chartHeight);
      chartView.setData(arrayList1);
      chartView.draw(canvas);
      batteryInfoWidgetView.chartImage.setImageBitmap(bitmap1);
    }
    // A runnable built from this activity is posted to run in 5 seconds;
    // removeCallbacksAndMessages(null) in onDestroy cancels it if it is still pending.
    this.mainHandler.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 28), 5000L);
  }


  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);

    // The night mode the app set applies to this screen before its views are made.
    getDelegate().applyDayNight();
    setContentView(R.layout.activity_widget_function);

    TitleBar.Configure configure = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
    configure.setTitle(R.string.title_widget);
    configure.setNavigationListener(new NavigationClickListener(this, 1));
    configure.apply();
    findViewById(R.id.btn_more).setOnClickListener(new ActivityClickHandler(this, 26));
    this.estimatedBatteryWidget = findViewById(R.id.v_estimated_battery_widget);
    this.batteryCurrentWidget = findViewById(R.id.v_battery_current_widget);
    this.batteryInfoWidget = findViewById(R.id.v_battery_info_widget);
    this.storageUsageWidget = findViewById(R.id.v_storage_usage_widget_preview);
    View view = findViewById(R.id.btn_add_clean_widget);
    View view1 = findViewById(R.id.btn_add_battery_info_widget);
    View view2 = findViewById(R.id.btn_add_battery_current_widget);
    View view3 = findViewById(R.id.btn_add_estimated_battery_widget);
    // Each add button shares one listener with its preview, so tapping the preview acts like
    // tapping its button.
    ActionClickListener actionClickListener = new ActionClickListener(this, 20);
    view.setOnClickListener(actionClickListener);
    this.storageUsageWidget.setOnClickListener(actionClickListener);
    WidgetClickListener widgetClickListener = new WidgetClickListener(this, 0);
    view1.setOnClickListener(widgetClickListener);
    this.batteryInfoWidget.setOnClickListener(widgetClickListener);
    SwitchClickListener switchClickListener = new SwitchClickListener(this, 23);
    view2.setOnClickListener(switchClickListener);
    this.batteryCurrentWidget.setOnClickListener(switchClickListener);
    ClickDispatcher clickDispatcher = new ClickDispatcher(this, 28);
    view3.setOnClickListener(clickDispatcher);
    this.estimatedBatteryWidget.setOnClickListener(clickDispatcher);
    // The global layout listener is notified after each layout pass of this activity's view tree.
    this.estimatedBatteryWidget.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
  }

  @Override
  public final void onDestroy() {
    this.mainHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public final void onStart() {
    // Registration here pairs with unregistration in onStop, so widget events arrive only while
    // the screen is started.
    EventBus.getDefault().register(this);
    super.onStart();
  }

  @Override
  public final void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * ThreadMode.MAIN delivers the event on the main thread, where the toast must be shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWidgetEvent(WidgetEvent widgetEvent) {
    String action = widgetEvent.action;
    // Only the widget-enabled action shows a toast; the deleted action does nothing.
    if (action.equals("android.appwidget.action.APPWIDGET_ENABLED")) {
      Toast.makeText(this, getString(R.string.toast_added_successfully), Toast.LENGTH_SHORT).show();
    }
  }
}
