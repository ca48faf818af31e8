// Stand-in for the BidMachine SDK's PrivacySheetData (the SDK is not served here).
package io.bidmachine;

public class PrivacySheetData {
}
