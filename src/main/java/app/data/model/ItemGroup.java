/*
 * Plain data holder pairing a count with a display label.
 */
package app.data.model;

public final class ItemGroup {
    public int count;
    public String label;
}
