/*
 * View contract for a player screen: seeking, setting position and speed, keeping the screen on,
 * registering a playback callback, and supplying a context.
 */
package app.ui.callback;

import android.content.Context;

import data.wrapper.FloatIntFloatValue;

import mvp.BaseView;

public interface PlayerView2 extends BaseView {

    void seekTo(long positionMs);

    void setPositionMs(long positionMs);

    void setPlaybackSpeed(float speed);

    void setKeepScreenOn(boolean keepScreenOn);

    void setPlaybackCallback(FloatIntFloatValue value);

    Context getContext();
}
