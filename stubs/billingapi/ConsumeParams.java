// Stand-in for Play Billing's ConsumeParams, under the name this code gives it (the billing
// library is not served here).
package billingapi;

public final class ConsumeParams {
    public String purchaseToken;
}
