/*
 * A plain mutable holder with no checks. Callers fill it field by field.
 */
package model;

/** What a licence refresh or restore asks for: whose licence, which SKU group, and how. */
public class LicenseParam {
    public String scene;
    public String skuGroup;
    public String packageName;
    public String[] otherPackageNames;
    /**
     * The only field with a starting value. On a fresh object accountType is ANONYMOUS rather than
     * null, while every other field is null or false.
     */
    public AccountType accountType = AccountType.ANONYMOUS;
    public String accountName;
    public String userId;
    public String userToken;
    public boolean queryPurchases;
    public boolean queryServer;
    public boolean userInitiated;
    public boolean alwaysCheckLicense;
    public boolean autoCheck;
    public boolean forceRefresh;
    public boolean freeToProEnabled;
}
