/*
 * Immutable holder for one path string, stored as given.
 */
package app.scan.model;

public final class NameHolder {
    public final String path;

    public NameHolder(String path) {
        this.path = path;
    }
}
