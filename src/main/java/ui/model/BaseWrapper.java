/*
 * Abstract base whose subclasses implement getValue to return the wrapped value as an Object.
 */
package ui.model;

/**
 * Base for wrappers around one value, which they hand back unchanged.
 */
public abstract class BaseWrapper {

    public abstract Object getValue();
}
