package content;

/**
 * What kind of content a resource key names; only ResourceKey, which nothing creates yet, uses it.
 */
public enum ResourceKind {
}
