/*
 * Plain mutable fields that the caller fills before a query.
 */
package purchase;

import java.util.Arrays;

/** What a licence query asks the server for: the sku group of a package, and whose purchases. */
public class QueryParam {
    public String packageName;
    public String[] otherPackageNames;
    public String skuGroup;
    public String userToken;
    public String purchaseToken;
    public boolean queryByDeviceId;

    @Override
    public String toString() {
        // The tokens appear only as whether they are set, so their values never reach a log
        // through this text.
        return "QueryParam{packageName='" + packageName + "', otherPackageNames=" + Arrays.toString(otherPackageNames)
                + ", skuGroup='" + skuGroup + "', hasUserToken=" + (userToken != null) + ", hasPurchaseToken="
                + (purchaseToken != null) + ", queryByDeviceId=" + queryByDeviceId + "}";
    }
}
