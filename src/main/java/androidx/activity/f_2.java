/*
 * Wraps one ComponentActivity so each invoke passes it to the static ComponentActivity.X3 and
 * returns that result.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final ComponentActivity a;

    public f_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.X3(this.a);
    }
}
