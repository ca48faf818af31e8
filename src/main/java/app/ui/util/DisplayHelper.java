/*
 * Static display helpers that are independent of each other. One attaches a fast scroller to a
 * RecyclerView. The others turn a byte count into a number and unit pair, a millisecond duration
 * into a short string, and a timestamp into relative date text. LOG is used only by the date
 * formatter, to record formatting failures.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.foreground.LocaleUtils;

import elvifen.ElviFenConsumer;

import compat.CompatUtils;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupStyles;
import me.zhanghai.android.fastscroll.PopupTextProvider;
import me.zhanghai.android.fastscroll.ViewHelperProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.util.Consumer;
import android.widget.TextView;
import androidx.core.util.Pair;

public final class DisplayHelper {
  public static final Logger2 LOG = Logger2.create(DisplayHelper.class);

  public static void attachFastScroller(RecyclerView recyclerView, boolean show, PopupTextProvider listener) {
    // When this thumb resolves, the library's own track is kept. When it is null, the fallback
    // track and thumb drawables are loaded instead.
    Drawable thumbDrawable = CompatUtils.getDrawable(recyclerView.getContext(), R.drawable.img_fast_scroller_thumb);
    Drawable trackDrawable = null;
    Consumer<TextView> onShowStateChangedListener = PopupStyles.DEFAULT;
    if (listener != null) {
      // A custom popup style applies only when a text provider is given. Without one, the default
      // style stays.
      onShowStateChangedListener = new ElviFenConsumer(recyclerView, 1)::accept;
    }
    if (thumbDrawable == null) {
      Context context = recyclerView.getContext();
      trackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.th_fs_track);
      thumbDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.th_fs_thumb);
      // The fallback path always resets to the default popup style, even if a provider was passed.
      onShowStateChangedListener = PopupStyles.DEFAULT;
    }
    FastScrollerBuilder builder = new FastScrollerBuilder(recyclerView);
    // Views that position their own thumb supply it; otherwise the builder makes the list's own
    // helper, which reads the bubble text from the listener.
    if (recyclerView instanceof ViewHelperProvider) {
      builder.setViewHelper(((ViewHelperProvider) recyclerView).getViewHelper());
    }
    builder.setPopupTextProvider(listener);
    // The library's scroller needs a track drawable: without the fallback one its default track
    // stays.
    if (trackDrawable != null) {
      builder.setTrackDrawable(trackDrawable);
    }
    builder.setThumbDrawable(thumbDrawable);
    builder.setPopupStyle(onShowStateChangedListener);
    // build() attaches the configured scroller to the list.
    builder.build();
  }

  public static Pair<String, String> formatFileSize(long size) {
    Pair<String, String> result;
    // Sizes from 1 to 1023 keep the raw number in bytes, so 500 bytes shows as "500 B".
    if (size == 0) {
      // Zero is shown as "0 KB". Negative sizes fall into the next branch and keep their raw value
      // in bytes.
      result = new Pair<>("0", "KB");
    } else if (size < 1024) {
      result = new Pair<>(String.valueOf(size), "B");
    } else {
      // The power is the integer part of the base-1024 logarithm. For 1536, log gives about 1.06,
      // so power is 1 and the result is "1.5" "KB". For 5,000,000, power is 2 and the result is
      // "4.8" "MB".
      int power = (int) (Math.log(size) / Math.log(1024));
      String formatSize = String.format(
              Locale.US,
              "%.1f",
              size / Math.pow(1024, power));
      // Power 1 maps to K and each step up moves one letter along. The largest long gives power 6,
      // which is E, so the index stays in range.
      String unit = "" + "KMGTPE".charAt(power - 1) + "B";
      result = new Pair<>(formatSize, unit);
    }
    return result;
  }

  public static String formatDuration(long duration) {
    String result;
    // The largest unit the duration reaches wins. For example, 90,000 ms becomes "1.5 m",
    // 3,600,000 ms becomes "1.0 h", and 999 ms becomes "999 ms".
    if (duration >= DateUtils.HOUR_IN_MILLIS) {
      float hour = (float) duration / DateUtils.HOUR_IN_MILLIS;
      result = String.format(Locale.US, "%.1f h", hour);
    } else if (duration >= DateUtils.MINUTE_IN_MILLIS) {
      float minute = (float) duration / DateUtils.MINUTE_IN_MILLIS;
      result = String.format(Locale.US, "%.1f m", minute);
    } else if (duration >= DateUtils.SECOND_IN_MILLIS) {
      float second = (float) duration / DateUtils.SECOND_IN_MILLIS;
      result = String.format(Locale.US, "%.1f s", second);
    } else {
      result = duration + " ms";
    }
    return result;
  }

  public static String formatDateTime(long time, Context context) {
    final long now = System.currentTimeMillis();
    final Date theDate = new Date(now);
    // The Date is created at the current time and then moved to the given time, so every branch
    // formats the target timestamp.
    theDate.setTime(time);
    // The time part starts with a space so it can be appended directly after the date text.
    String dateTimeText = new SimpleDateFormat(" HH:mm", Locale.US).format(theDate);
    String result;
    try {
      // A future timestamp always gets the full medium date with its year.
      if (now < time) {
        result = DateFormat.getDateInstance(
                DateFormat.MEDIUM, 
                LocaleUtils.getLocale()).format(theDate) + dateTimeText;
      } else {
        // Days are whole epoch days from integer division of milliseconds, not local calendar
        // days. For example, with now at 1.5 days and time at 0.9 days, the day numbers are 1 and
        // 0, which gives "yesterday".
        final long nowDays = now / DateUtils.DAY_IN_MILLIS;
        final long dateDays = time / DateUtils.DAY_IN_MILLIS;
        final int dayDiff = (int) (nowDays - dateDays);
        if (dayDiff == 0) {
          result = context.getString(phone.clean.master.battery.antivirus.ora.R.string.today) + dateTimeText;
        } else if (dayDiff == 1) {
          result = context.getString(phone.clean.master.battery.antivirus.ora.R.string.yesterday) + dateTimeText;
        } else {
          // Years are counted in 364-day blocks since the epoch. Timestamps in the same block show
          // the date without a year; older ones get the medium date.
          final long nowYears =
                  now / (DateUtils.DAY_IN_MILLIS * 364);
          final long dateYears =
                  time / (DateUtils.DAY_IN_MILLIS * 364);
          if ((int) (nowYears - dateYears) == 0) {
            // The default locale is switched to the app locale only for this call, and the finally
            // block restores it even if formatting throws.
            Locale oldLocale = Locale.getDefault();
            Locale.setDefault(LocaleUtils.getLocale());
            try {
              result = DateUtils.formatDateTime(
                      context, 
                      time, 
                      DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR) + dateTimeText;
            } finally {
              Locale.setDefault(oldLocale);
            }
          } else {
            result = DateFormat.getDateInstance(
                    DateFormat.MEDIUM, 
                    LocaleUtils.getLocale()).format(theDate) + dateTimeText;
          }
        }
      }
    } catch (UnknownFormatConversionException e) {
      // On a format conversion failure, the message is logged and the medium date with time is
      // used instead.
      String message = e.getMessage();
      LOG.error(message, /*tr=*/null);
      result = DateFormat.getDateInstance(
              DateFormat.MEDIUM, 
              LocaleUtils.getLocale()).format(theDate) + dateTimeText;
    }
    return result;
  }
}
