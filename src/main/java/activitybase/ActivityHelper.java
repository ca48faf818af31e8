/*
 * Empty final class; BaseActivity keeps one instance in its helper field.
 */
package activitybase;

public final class ActivityHelper {
}
