package iap;

/** The revenue report of one completed purchase, handed to IapPurchaseListener.onPurchased. */
public final class IlrdInfo {
}
