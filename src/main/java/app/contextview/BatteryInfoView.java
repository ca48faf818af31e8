/*
 * The contract between the battery info presenter and its screen: the presenter calls these
 * setters and the view renders each value.
 */
package app.contextview;

import android.content.Context;

import data.wrapper.FloatIntFloatValue;

import mvp.BaseView;

/**
 * The battery info screen as its presenter drives it: the battery level, charging state and
 * source, the time to full and the time left, temperature and voltage, health and the count of
 * power-hungry apps.
 */
public interface BatteryInfoView extends BaseView {
    Context getContext();

    void showBatteryReadings(FloatIntFloatValue readings);

    /**
     * animate chooses whether the change to the new option is animated.
     */
    void setOption(String batteryOption, boolean animate);

    void setStartTime(long milliseconds);

    void setEndTime(long milliseconds);

    void setScale(float scale);

    void setTitle(String title);

    void setCount(int count);

    void setThemeRes(int health);
}
