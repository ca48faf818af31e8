/*
 * Runnable that carries a posted result to a callback or presenter; run reads kind once and makes
 * a single cast and call.
 */
package androidx.browser.customtabs;

import java.util.List;

import callback.LicenseCallback;
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;
import permissioncontract.AppPermissionsListView;

/**
 * One runnable class serves several posted results; kind selects the branch, and target, value
 * and count must have the types that branch casts them to.
 */
public final class j_2 implements Runnable {
    public final Object target;
    public final Object value;
    public final int count;
    public final int kind;

    public j_2(Object target, Object value, int count, int kind) {
        this.target = target;
        this.value = value;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 4 and 6 makes run do nothing.
        switch (kind) {
            // Here count is the error code and value the sku group; the third argument is always
            // null.
            case 4:
                // A failed licence refresh: the error code and the sku group reach the callback.
                ((LicenseCallback) target).onRefreshLicenseFailed(count, (String) value, null);
                return;
            case 6: {
                // The permission groups reach a still attached view with the sensitive count.
                AppPermissionsListView view = (AppPermissionsListView) ((AppPermissionsPresenter) target).getView();
                // When getView gives null, the result is dropped rather than delivered.
                if (view != null) {
                    view.updatePermissionList(count, (List) value);
                }
                return;
            }
            default:
        }
    }
}
