/*
 * A single getter for a display name, shared by providers and app records.
 */
package appinfo;

/**
 * What the permission guides show about the app: its name.
 */
public interface AppInfo {
    String getAppName();
}
