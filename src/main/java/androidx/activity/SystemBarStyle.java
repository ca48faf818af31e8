/*
 * Immutable holder of two ints and a Resources-to-Boolean function, all set once in the
 * constructor; the nested a_2 class is empty.
 */
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SystemBarStyle {
    public final int a;
    @NotNull
    public final Function1<Resources, Boolean> c;
    public final int b;

    public SystemBarStyle(int first, int second, Function1 detector) {
        this.a = first;
        this.b = second;
        this.c = detector;
    }

    public static final class a_2 {
    }
}
