/*
 * An immutable carrier of one request code, so listeners can tell which request has finished.
 */
package events;

/**
 * Posted when the user has been through the request of a permission, with its request code.
 */
public final class PermissionCheckedEvent {
    public final int requestCode;

    public PermissionCheckedEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
