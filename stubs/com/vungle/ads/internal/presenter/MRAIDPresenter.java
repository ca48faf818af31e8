// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void f(MRAIDPresenter presenter) {
    }
    public static void e(MRAIDPresenter presenter) {
    }

    public static void d(MRAIDPresenter target) {
    }
}
