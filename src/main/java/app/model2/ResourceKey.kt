/*
 * Serves as a value key: equals and hashCode both combine key, label and kind, so equal instances
 * match in hash-based collections, and a null label hashes as 0.
 */
package app.model2

import content.NoCookies
import content.ResourceKind

class ResourceKey(val key: NoCookies, val label: String?, val kind: ResourceKind) : Resource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ResourceKey) {
            return key == other.key
                && label == other.label
                && kind == other.kind
        }
        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (if (label == null) 0 else label.hashCode())
        result = 31 * result + kind.hashCode()
        return result
    }
}
