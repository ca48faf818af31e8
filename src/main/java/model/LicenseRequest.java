/*
 * A mutable holder with no checks. licenseType starts at 0, which is neither product kind.
 */
package model;

/** One purchase to be verified by the licence server. */
public class LicenseRequest {
    public String packageName;
    public String skuId;
    public String orderId;
    public String purchaseToken;
    public String userToken;
    /** ProductInfo.TYPE_SUBSCRIPTION or TYPE_INAPP. */
    public int licenseType;
}
