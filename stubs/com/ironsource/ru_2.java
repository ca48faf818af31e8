// Stand-in for an internal class of the ironSource SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package com.ironsource;

public class ru_2 {
    public static void c(gi_2 target) {
    }
}
