/*
 * Plain data holder for one entry's path, MIME type, count and text fields.
 */
package app.data.model;

public final class ItemDetail {
    public String path;
    public String mime;
    public int count;
    public String name;
    public String label;
    public String note;
}
