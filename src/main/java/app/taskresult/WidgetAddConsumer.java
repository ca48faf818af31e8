/*
 * One Consumer class serves two unrelated jobs, chosen by the constructor's type. Type 0 takes a
 * Style and marks it visible when it is a StyleConfig. Any other type takes a widget name string.
 * For four known names it logs through the AddWidgetBroadcastReceiver logger and sends an
 * OTH_AddWidgetSuccess event with a widget_type label; unknown names do nothing.
 */
package app.taskresult;

import java.util.HashMap;
import java.util.function.Consumer;

import app.analytics.Logger2;
import app.style.Style;
import app.style.StyleConfig;
import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;
import analytics.AnalyticsTracker;

public final class WidgetAddConsumer implements Consumer {
    public final int type;

    public WidgetAddConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The object must match the branch: a non-Style here, or a non-String in the other
                // branch, throws ClassCastException.
                Style style = (Style) obj;
                // A plain Style that is not a StyleConfig is left untouched.
                if (style instanceof StyleConfig) {
                    ((StyleConfig) style).visible = true;
                    return;
                }
                return;
            default:
                String name = (String) obj;
                Logger2 logger2 = AddWidgetBroadcastReceiver.LOG;
                // Switching on a null string throws NullPointerException. A name outside the four
                // cases returns without logging or reporting.
                switch (name) {
                    // Matching is exact and case-sensitive, so "Battery_info_widget" falls to the
                    // default.
                    case "estimated_battery_widget": {
                        logger2.log("add estimated battery widget");
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap hashMap = new HashMap();
                        hashMap.put("widget_type", "BatteryEstimation");
                        tracker.sendEvent("OTH_AddWidgetSuccess", hashMap);
                        return;
                    }
                    case "battery_current_widget": {
                        logger2.log("add current battery widget");
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap hashMap = new HashMap();
                        hashMap.put("widget_type", "BatteryCurrent");
                        tracker.sendEvent("OTH_AddWidgetSuccess", hashMap);
                        return;
                    }
                    case "storage_usage_widget": {
                        logger2.log("add storage_usage widget");
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap hashMap = new HashMap();
                        hashMap.put("widget_type", "StorageUsage");
                        tracker.sendEvent("OTH_AddWidgetSuccess", hashMap);
                        return;
                    }
                    case "battery_info_widget": {
                        logger2.log("add battery info widget");
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap hashMap = new HashMap();
                        hashMap.put("widget_type", "BatteryInfo");
                        tracker.sendEvent("OTH_AddWidgetSuccess", hashMap);
                        return;
                    }
                    default:
                        return;
                }
        }
    }
}
