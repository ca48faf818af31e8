/*
 * An immutable value pairing a count with an enabled flag, compared on both fields. DEFAULT is the
 * key with count 0 and the flag off.
 */
package app.async.dispatch;

public final class FormatKey {

    public static final FormatKey DEFAULT;
    public final int count;
    public final boolean enabled;

    static {
        FormatKey key = new FormatKey(0, false);
        DEFAULT = key;
    }

    public FormatKey(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }


    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(o != null) {
            Class cls = o.getClass();
            if(this.getClass() == cls) {
                FormatKey key = (FormatKey) o;
                if(this.count == key.count && this.enabled == key.enabled)
                    return true;
                return false;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The count is shifted left to free the low bit for the flag, so count 3 with the flag on
        // hashes to 7.
        return (this.count << 1) + (this.enabled ? 1 : 0);
    }
}
