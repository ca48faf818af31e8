/*
 * Represents a list entry that has a label but no package or permission, and reports as granted
 * whatever flag its constructor received.
 */
package ora.lib.permissionmanager.model;

public class EmptyAppPermissionViewModel extends AppPermissionViewModel {
    public final boolean granted;

    public EmptyAppPermissionViewModel(String str, boolean z) {
        super(null, str, null);
        this.granted = z;
    }

    @Override
    public final boolean isGranted() {
        return this.granted;
    }
}
