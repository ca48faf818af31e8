/*
 * A name-keyed value whose equality and hash both come from name alone, so it works as a map or
 * set key; a null name equals only another null name.
 */
package content;

/**
 * Identifies a resource by name; two with the same name are the same resource.
 */
public final class NoCookies {
    public final String name;

    public NoCookies(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NoCookies && java.util.Objects.equals(name, ((NoCookies) other).name);
    }

    @Override
    public int hashCode() {
        // Null names hash to 0, which keeps hashCode consistent with equals treating two null
        // names as equal.
        return name == null ? 0 : name.hashCode();
    }
}
