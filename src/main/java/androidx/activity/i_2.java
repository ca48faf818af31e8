/*
 * Runnable that hands an immediate contract result for a request code to the registry in c, either
 * to the callback of the key's entry or into f.
 */
package androidx.activity;

import contract.ResultContract;

public final class i_2 implements Runnable {
    public final ComponentActivity$a c;
    public final int a;
    public final ResultContract.ImmediateResult b;

    public i_2(ComponentActivity$a registry, int requestCode, ResultContract.ImmediateResult result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        Object value = this.b.value;

        androidx.activity.result.e_2 registry = this.c;
        int requestCode = this.a;
        String key = (String) registry.a.get(requestCode);
        // A request code with no key in a is dropped without effect.
        if (key == null) {
            return;
        }
        androidx.activity.result.e_2.a_2 callbackEntry = (androidx.activity.result.e_2.a_2) registry.e.get(key);
        // Without an entry or callback, the key leaves g and the value is stored in f; with one,
        // the callback fires only if d.remove finds the key, so a repeat run for that key finds it
        // gone.
        if (callbackEntry == null || (callbackEntry.a == null)) {
            registry.g.remove(key);
            registry.f.put(key, value);
        } else if (registry.d.remove(key)) {
            callbackEntry.a.e(value);
        }
    }
}
