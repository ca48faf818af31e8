/*
 * One class implements six callback interfaces. Each method casts target to its own type on its
 * own and never reads kind, so an instance must be built with the target that matches the
 * interface it is registered as. Otherwise that method throws ClassCastException.
 */
package guide;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.license.ui.activity.ActivityHolder;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.license2.BillingActivity;
import eventstore.SqlEventStore;
import gam.NativeAdMapper;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * One class serves several single-method callbacks; {@code kind} picks the branch and
 * {@code target} is cast to what that branch expects: 12 a Gam native-ad mapper, 13 the map of
 * event metadata a cursor fills, 21 the Oppo guide's title (app information), 23 the licence
 * debug screen told that a consume finished, 24 the purchase screen back from the Play
 * subscription page, 25 the demo upgrade screen's restore menu.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class OppoGuideClickListener implements
        Runnable,
        View.OnClickListener,
        ActivityResultCallback<ActivityResult>,
        NativeAd.OnNativeAdLoadedListener,
        ThDialog.ThDialogBuilder.ViewBinder,
        SqlEventStore.DbFunction {
    public final Object target;
    public final int kind;

    public OppoGuideClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 12: the loaded ad is kept on the mapper, and the mapper is handed back as the result.
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdMapper mapper = (NativeAdMapper) target;
        // The ad is stored on the mapper before onSuccess runs, so the success callback finds it
        // there. What onSuccess returns becomes the mapper's adCallback.
        mapper.nativeAd = nativeAd;
        mapper.adCallback = mapper.loadCallback.onSuccess(mapper);
    }

    // Kind 13: each row (event_id, name, value) adds one metadata entry to its event's set.
    @Override
    public Object apply(Object cursorObject) {
        Cursor cursor = (Cursor) cursorObject;
        Map map = (Map) target;
        // The cursor is read from its current position to the end. Columns 0, 1 and 2 must be the
        // event id, the name and the value.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // The key is boxed to Long, so readers of the map must look it up with a Long.
            Set entries = (Set) map.get(eventId);
            if (entries == null) {
                entries = new HashSet();
                map.put(eventId, entries);
            }
            entries.add(new SqlEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        // The result is the filled map, not the return value.
        return null;
    }

    // Kind 21: the Oppo title layout shows the app's launcher icon over the guide picture.
    @Override
    public void bindView(View view) {
        ImageView appIcon = (ImageView) view.findViewById(R.id.iv_app_icon);
        // A layout without the icon view is left unchanged.
        if (appIcon != null) {
            appIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_launcher_big));
        }
    }

    // Kind 23: the consume finished; the debug screen, when there is one, is told on the main thread.
    @Override
    public void run() {
        // A null target means there is no debug screen, so nothing is shown.
        if (target == null) {
            return;
        }
        ActivityHolder holder = (ActivityHolder) target;
        // The toast is posted to the main looper, so this may be called from any thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(holder.activity.getApplicationContext(), "Consume finished", Toast.LENGTH_LONG).show());
    }

    // Kind 24: back from the Play subscription page, the licence is refreshed to see a resumed
    // subscription.
    @Override
    public void onActivityResult(ActivityResult result) {
        BillingActivity activity = (BillingActivity) target;
        Object presenter = activity.presenterDelegate.getPresenter();
        // A null presenter, or one of another type, leaves the licence as it is.
        if (presenter instanceof BaseLicenseUpgradePresenter) {
            ((BaseLicenseUpgradePresenter) presenter).restoreLicense(false);
        }
    }

    // Kind 25: the restore menu asks the presenter to restore purchases.
    @Override
    public void onClick(View view) {
        DemoLicenseUpgradeActivity activity = (DemoLicenseUpgradeActivity) target;
        Object presenter = activity.presenterHolder.presenter;
        // This branch also does nothing unless the presenter is a BaseLicenseUpgradePresenter.
        if (presenter instanceof BaseLicenseUpgradePresenter) {
            ((BaseLicenseUpgradePresenter) presenter).restoreLicense(true);
        }
    }
}
