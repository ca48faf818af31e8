/*
 * An immutable holder of an int and two raw lists. The lists are stored as given, not copied, so
 * later changes to them show through.
 */
package inventory;

import java.util.List;

/**
 * The purchases a billing inventory query found: the subscription purchases and the one-time
 * (in-app) purchases, with the kind of query that produced them.
 */
public final class InventoryResult {
    public final int queryType;
    public final List subscriptions;
    public final List purchases;

    public InventoryResult(int queryType, List subscriptions, List purchases) {
        this.queryType = queryType;
        this.subscriptions = subscriptions;
        this.purchases = purchases;
    }
}
