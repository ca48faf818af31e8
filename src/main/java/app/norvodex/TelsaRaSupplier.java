/*
 * Raw Supplier that returns the result of FeatureSwitches.isFeature5Enabled for the main activity.
 * The value is evaluated again on each get call.
 */
package app.norvodex;

import java.util.function.Supplier;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

import app.support.FeatureSwitches;

final public class TelsaRaSupplier implements Supplier {
    public final TelsaRaMainActivity activity;

    public TelsaRaSupplier(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return FeatureSwitches.isFeature5Enabled(activity);
    }
}
