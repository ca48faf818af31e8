// Stand-in for an internal class of the AppLovin SDK (not served here): no ad is ever loaded, so its
// mapping step yields nothing.
package com.applovin.impl;

public class a7_2 {
    public static Object e1(a7_2 owner, v4_2 value) {
        return null;
    }
}
