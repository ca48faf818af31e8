// Stand-in for the BidMachine SDK's privacy sheet callback (the SDK is not served here).
package privacy;

public interface PrivacyViewCallback {
}
