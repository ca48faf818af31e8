/*
 * Opens the system app details page for the package held in a TimedCacheKey, starting it from the
 * context of the clicked row's view holder. Every kind takes the same path, because case 3 falls
 * through to default.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.core.AdsManager;

import app.analytics.CrashReporter;
import app.cache.key.TimedCacheKey;

/**
 * Click on the "manage" button of a screen time row; {@code kind} 3 opens the system's app details
 * screen for the row's app.
 */
public final class ManageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ManageClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
            default:
                // target must be a RecyclerView.ViewHolder and argument a TimedCacheKey, or the
                // casts throw ClassCastException.
                Context context = ((RecyclerView.ViewHolder) target).itemView.getContext();
                TimedCacheKey key = (TimedCacheKey) argument;
                AdsManager.getInstance();
                // Records the foreground time before leaving for the system settings screen.
                AdsManager.recordForegroundTime();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", key.packageName, null));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A failure to start, such as no activity handling the intent, is reported rather
                // than crashing the click.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
                return;
        }
    }
}
