/*
 * Abstract base whose one method, getValue, subclasses implement to return the held value as an
 * Object.
 */
package ui.model;

/**
 * Base for holders that hand back one value.
 */
public abstract class BaseValueHolder {

    public abstract Object getValue();
}
