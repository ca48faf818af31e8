// Stand-in for Play Billing's Purchase (the billing library is not served here). It reads the
// purchase JSON as Play hands it over; the code calls its getters by their short names:
// a() the order id, b() the purchase state (1 purchased), c() the purchase token, d() the products.
// The billing stand-in never creates one: only a test's own call does.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    /** The purchase JSON as Play signed it. */
    public final String a;
    /** The signature of that JSON. */
    public final String b;
    /** The parsed purchase JSON. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public String a() {
        String orderId = c.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    /** 1 purchased, or 2 pending (purchaseState 4 in the JSON). */
    public int b() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public String c() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public ArrayList<String> d() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                products.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    @Override
    public String toString() { return "Purchase. Json: " + a; }
}
