/*
 * Stands in for an app with an empty name and package, which also gives it an empty sort key.
 */
package app.permission;

/**
 * The placeholder row of a permission category that no app uses.
 */
public final class SimpleAppIdentity extends AppIdentity {
    public SimpleAppIdentity() {
        super("", "");
    }
}
