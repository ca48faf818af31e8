/*
 * Mutable holder for a single on/off flag, false until set.
 */
package app.scan.model;

public final class FlagState {

    public boolean enabled;
}
