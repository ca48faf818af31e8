// Stand-in for a bundled UI library's animation target type (a renamed library internal): a view
// that a fade animation drives.
package effects;

public interface AlphaTarget {
}
