// Stand-in for an internal class of the AppLovin SDK (not served here): one of the SDK's settings,
// a name with its default value; no AppLovin SDK runs here to read it.
package com.applovin.impl;

public class l4_2 {
    public final String name;
    public final Object defaultValue;

    public l4_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static l4_2 a(String name, Object defaultValue) {
        return new l4_2(name, defaultValue);
    }
}
