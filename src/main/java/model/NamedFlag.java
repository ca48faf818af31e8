/*
 * Mutable name with an on/off flag, and the named constructor starts it disabled.
 */
package model;

public final class NamedFlag {
    public String name;
    public boolean enabled;

    public NamedFlag(String name) {
        this.name = name;
        this.enabled = false;
    }

    public NamedFlag() {
    }
}
