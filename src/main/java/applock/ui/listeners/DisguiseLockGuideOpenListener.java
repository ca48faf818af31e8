/*
 * Title-bar button handler on the disguise lock screen that opens the disguise lock guide, using
 * the activity as the launching context and leaving the disguise lock screen underneath.
 */
package applock.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

public final class DisguiseLockGuideOpenListener implements TitleBar.ButtonClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockGuideOpenListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, DisguiseLockGuideActivity.class));
    }
}
