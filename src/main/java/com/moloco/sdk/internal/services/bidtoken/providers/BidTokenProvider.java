/*
 * Narrows InfoProvider to BidTokenInfo values and adds no members of its own.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

public interface BidTokenProvider extends InfoProvider<BidTokenInfo> {
}
