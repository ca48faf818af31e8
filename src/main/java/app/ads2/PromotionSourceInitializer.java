/*
 * On delayed init, writes 0 as channel_id into the "main" preferences, then writes "Global" as
 * promotion_source there, and finally disables the SettingsManager for the app. Each preference
 * write is skipped if the preferences object or its editor comes back null.
 */
package app.ads2;

import android.app.Application;
import android.content.SharedPreferences;

import util.MapBuilder;

import push.SettingsManager;

import support.ChannelUtils;

public final class PromotionSourceInitializer implements RemoteConfigListener {
    @Override
    public void onDelayedInit(Application app) {
        int pid = ChannelUtils.defaultChannel;
        SharedPreferences sp = app.getSharedPreferences("main", 0);
        SharedPreferences.Editor edit = (sp == null ? null : sp.edit());
        if (edit != null) {
            edit.putInt("channel_id", 0);
            edit.apply();
        }
        int channelId = ChannelUtils.getChannelId(app);
        SharedPreferences sp2 = app.getSharedPreferences("main", 0);
        SharedPreferences.Editor edit2 = (sp2 == null ? null : sp2.edit());
        if (edit2 != null) {
            MapBuilder.lookup(channelId);
            // The stored source is the constant "Global" whatever value channelId holds.
            edit2.putString("promotion_source", "Global");
            edit2.apply();
        }
        SettingsManager.getInstance(app).setEnabled(false);
    }
}
