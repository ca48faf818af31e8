package app.ui.modifier;

/**
 * An ordered chain of elements that decorate a layout node.
 */
public interface Modifier {

    /** One link of the chain. */
    interface Element extends Modifier {
    }
}
