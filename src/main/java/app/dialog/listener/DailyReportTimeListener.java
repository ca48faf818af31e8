/*
 * Saves the report time picked in a list dialog, then reschedules the daily report alarm and
 * reloads the settings screen. The chosen index is read from slot 0 of an array shared with the
 * code that builds the dialog, so the click uses whatever index was last written there, not the
 * value at construction.
 */
package app.dialog.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.List;

import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity.ReportTimeDialogFragment;
import ora.lib.appdiary.ui.activity.TimeOptionList;

import app.diary.alarm.DailyReportScheduler;

import rt.AppDiaryGate;

public final
class DailyReportTimeListener
        implements
        DialogInterface.OnClickListener
{
    public final        List                  timeOptions;
    /**
     * One-element array written by the dialog's item selection; only slot 0 is read.
     */
    public final        int[]                 selectedIndex;
    public final        ReportTimeDialogFragment activity;

    public DailyReportTimeListener (ReportTimeDialogFragment af, TimeOptionList items, int[] index)
    {
        activity = af;
        timeOptions = items;
        selectedIndex = index;
    }

    @Override
    public final
    void onClick (DialogInterface dialog, int which)
    {
        ReportTimeDialogFragment af = activity;
        Context context = af.getActivity();
        int sel = selectedIndex[0];
        // The list holds strings; an index outside the list throws before anything is saved.
        String time = (String) timeOptions.get(sel);
        SharedPreferences prefs = context.getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        // When getSharedPreferences returns null, nothing is written but rescheduling and reload
        // still run.
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null)
        {
            editor.putString("daily_report_time", time);
            editor.apply();
        }
        // With the feature gate off, only the preference changes and no alarm is touched.
        if (AppDiaryGate.isEnabled(af.getActivity()))
        {
            DailyReportScheduler scheduler = DailyReportScheduler.getInstance(af.getActivity());
            // Cancel comes before start, so the old alarm is cleared before a new one is started.
            scheduler.cancelDailyReportAlarm();
            scheduler.startDailyReportAlarm();
        }
        // The host activity must be AppDiarySettingsActivity or this cast throws.
        AppDiarySettingsActivity activity = (AppDiarySettingsActivity) af.getActivity();
        activity.loadSettingsItems();
    }
}
