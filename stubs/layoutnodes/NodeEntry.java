// Stand-in for a Compose UI layout node (Compose is not served here): it holds its position,
// packed as two floats (x in the high 32 bits, y in the low 32 bits).
package layoutnodes;

public class NodeEntry {
    public final long coordinates;

    public NodeEntry(long coordinates) {
        this.coordinates = coordinates;
    }
}
