/*
 * One listener class serves several debug lists, told apart by the kind fixed at construction.
 * Only kind 21 is handled; every other kind ignores all clicks.
 */
package dispatch;

import android.content.Intent;

import com.welvelix.license.ui.activity.ActivityHolder;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import billing.BillingManager;
import billing.ConsumeInappCallback;

import listitem.DebugItem;

/**
 * Row clicks of a debug list; kind picks the screen. Kind 21 is the licence debug screen: row 3
 * opens the demo purchase page, row 1 consumes every owned in-app purchase.
 */
public final class DebugItemClickListener implements DebugItem.ItemClickListener {
    public final Object target;
    public final int kind;

    public DebugItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, int id) {
        if (kind != 21) {
            return;
        }
        // For kind 21, target must be a LicenseDebugActivity, or this cast throws
        // ClassCastException.
        LicenseDebugActivity activity = (LicenseDebugActivity) target;
        // The row's id picks the action and position is not used. Ids other than 1 and 3 do
        // nothing.
        if (id == 3) {
            activity.startActivity(new Intent(activity, DemoLicenseUpgradeActivity.class));
        } else if (id == 1) {
            BillingManager billingManager = BillingManager.getInstance();
            // The shared BillingManager runs the callback, which gets the manager and the activity
            // wrapped in an ActivityHolder.
            billingManager.execute(new ConsumeInappCallback(billingManager, new ActivityHolder(activity)));
        }
    }
}
