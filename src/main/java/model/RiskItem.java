/*
 * An immutable value with no checks. Any int is accepted as riskType, and the text may be null.
 */
package model;

/**
 * One result of a Wi-Fi security stage: its risk type (0 when the stage found no risk) and the
 * text shown for it in the risk list.
 */
public final class RiskItem {
    public final int riskType;
    public final String ssid;

    public RiskItem(int riskType, String ssid) {
        this.riskType = riskType;
        this.ssid = ssid;
    }
}
