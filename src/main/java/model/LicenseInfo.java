/*
 * Keeps the server JSON as given and reads each field on every call. Missing keys fall back to an
 * empty group, type 0 and not paused.
 */
package model;

import org.json.JSONObject;

/**
 * A licence as the licence server returns it, kept as its JSON: its sku group, its type
 * (ProductInfo.TYPE_SUBSCRIPTION or TYPE_INAPP, a lifetime licence) and, for a subscription, when
 * it expires (seconds) and whether it is paused.
 */
public class LicenseInfo {
    public final JSONObject json;

    public LicenseInfo(JSONObject json) {
        this.json = json;
    }

    public String getSkuGroup() {
        return json.optString("sku_group", "");
    }

    public int getLicenseType() {
        return json.optInt("license_type", 0);
    }

    public boolean isActive() {
        // A paused flag makes any licence inactive, even a lifetime one.
        if (json.optBoolean("is_paused")) {
            return false;
        }
        if (getLicenseType() == ProductInfo.TYPE_INAPP) {
            return true;
        }
        // expires_timestamp is in seconds, hence the factor 1000. A missing key reads as 0, so a
        // subscription without it is never active.
        return json.optLong("expires_timestamp") * 1000L > System.currentTimeMillis();
    }
}
