/*
 * Runnable that shows the owner's current AdDisplay on the stored activity, reading the owner's
 * field only when it runs.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;

public final class h_2 implements Runnable {
    public final Activity a;
    public final i_2 b;

    public h_2(i_2 owner, Activity activity) {
        this.b = owner;
        this.a = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Field c is read at run time, so a display assigned after construction is the one shown.
        this.b.c.show(this.a);
    }
}
