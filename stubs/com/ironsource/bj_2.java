// Stand-in for an internal class of the ironSource SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.ironsource;

public class bj_2 {
    public static void h(bj_2 target) {
    }

    public static void f(bj_2 target) {
    }
}
