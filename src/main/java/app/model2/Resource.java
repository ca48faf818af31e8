package app.model2;

/**
 * Base of the keys that name app resources.
 */
public abstract class Resource {
}
