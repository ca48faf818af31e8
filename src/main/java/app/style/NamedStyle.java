/*
 * A Style that also carries a name fixed at construction.
 */
package app.style;

public final class NamedStyle extends Style {

    public final String name;

    public NamedStyle(final String name) {
        this.name = name;
    }
}
