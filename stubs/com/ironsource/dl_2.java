// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class dl_2 {
    public static void s(dl_2 target) {
    }

    public static void g(dl_2 target) {
    }
    public static void k(dl_2 target, com.unity3d.mediation.LevelPlayAdSize size) {
    }

    public static void j(dl_2 target, com.unity3d.mediation.LevelPlayAdInfo info) {
    }
}
