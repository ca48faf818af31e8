/*
 * Final class with no members, so it holds no constants.
 */
package app.packages;

public final class PackageConstants {
}
