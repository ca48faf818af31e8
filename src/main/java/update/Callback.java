/*
 * Has a single method, so a step can be given as a lambda or method reference.
 */
package update;

/**
 * A step of the update dialog that runs once earlier work (loading the header image) is done;
 * it is skipped when the dialog is no longer attached.
 */
public interface Callback {
    void runIfAttached();
}
