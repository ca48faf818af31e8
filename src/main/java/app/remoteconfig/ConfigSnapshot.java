/*
 * Plain holder of install and attribution values that ConditionProcessor compares conditions
 * against.
 */
package app.remoteconfig;

public final class ConfigSnapshot {
    public long freshInstallTime;
    public int freshInstallVersionCode;
    public String region;
    public int randomNumber;
    public String buildChannel;
    public String firstOpenChannel;
}
