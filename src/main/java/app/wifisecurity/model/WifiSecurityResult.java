/*
 * Immutable value of one check: a type code and an optional message. isSafe depends only on
 * whether the message is null, never on the type.
 */
package app.wifisecurity.model;

/**
 * Outcome of one Wi-Fi security check. The type tells which outcome of the check it is; a risk
 * carries the message that the result page shows, and a passed check carries none.
 */
public final class WifiSecurityResult {
    public final int type;
    public final String riskMessage;

    /**
     * Builds a result with no message, so isSafe is true for it.
     */
    public WifiSecurityResult(int type) {
        this(type, null);
    }

    public WifiSecurityResult(int type, String riskMessage) {
        this.type = type;
        this.riskMessage = riskMessage;
    }

    /**
     * True when the check found no risk.
     */
    public boolean isSafe() {
        return riskMessage == null;
    }

    @Override
    public String toString() {
        return "WifiSecurityResult{type=" + type + ", riskMessage=" + riskMessage + "}";
    }
}
