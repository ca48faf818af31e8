/*
 * Immutable holder of four strings for an adapter: its name, adapter version, classpath and SDK
 * version. They are set once in the constructor and only read through getters; nulls are stored as
 * given.
 */
package io.bidmachine;

public final class b1_2 {

    private final String name;
    private final String adapterVersion;
    private final String classpath;
    private final String sdkVersion;

    public b1_2(String name, String adapterVersion, String classpath, String sdkVersion) {
        this.name = name;
        this.adapterVersion = adapterVersion;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public String getClasspath() {
        return classpath;
    }

    public String getName() {
        return name;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

}
