// Stand-in for the Vungle SDK's bid token result (the SDK is not served here).
package bidtoken;

public class BidTokenResult {
}
