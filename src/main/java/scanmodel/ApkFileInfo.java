/*
 * Mutable holder of two public strings, both null until they are set.
 */
package scanmodel;

/**
 * An APK file left on storage for an app: the app name read from the archive and the file path.
 */
public final class ApkFileInfo {
    public String name;
    public String path;
}
