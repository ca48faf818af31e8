// Stand-in for Compose UI's coordinate helpers (Compose is not served here): with no nested layout
// hierarchy, a node's packed position is already its position in the root.
package layoutcoords;

public final class CoordinatesUtil {
    private CoordinatesUtil() {
    }

    public static long toRootPosition(long coordinates) {
        return coordinates;
    }
}
