/*
 * Plain holder of five text fields for one screen or item.
 */
package app.data.model;

public final class ItemLabels {
    public String hint;
    public String title;
    public String summary;
    public String subtitle;
    public String footer;
}
