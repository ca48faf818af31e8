/*
 * Supplies a saved-state Bundle from its owner: kind 0 casts the owner to ComponentActivity and
 * calls V3, any other kind casts it to FragmentManager and calls W.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class g_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object b;

    public g_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.V3((ComponentActivity) this.b);
            default:
                return ((FragmentManager) this.b).W();
        }
    }
}
