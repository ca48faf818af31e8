/*
 * Plain mutable holder for a package's name, label, hash and time.
 */
package app.packages;

public final class PackageRecord {

	public String packageName;

	public String label;

	public String hash;

	public long time;

}
