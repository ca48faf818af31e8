// Stand-in for Play Billing's BillingResult (the billing library is not served here). The code
// reads the response code and debug message both through the getters and as the fields a and b.
package com.android.billingclient.api;

public final class BillingResult {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;

    /** The response code: 0 is OK. */
    public int a;
    /** The debug message. */
    public String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() { return a; }

    public String getDebugMessage() { return b; }
}
