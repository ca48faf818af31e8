/*
 * Pairs data restrictions with targeting info built from those restrictions and the targeting
 * params, both fixed at construction. Test mode is not stored and is read again through z_2.get()
 * on each call.
 */
package io.bidmachine;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.models.TargetingInfo;

public final class w0_2 implements InitializationParams {

    private final DataRestrictions dataRestrictions;
    private final TargetingInfo targetingInfo;

    public w0_2(TargetingParams targetingParams,
                DataRestrictions dataRestrictions) {
        this.targetingInfo = new k1_2(dataRestrictions, targetingParams);
        this.dataRestrictions = dataRestrictions;
    }

    @Override
    public DataRestrictions getDataRestrictions() {
        return dataRestrictions;
    }

    @Override
    public TargetingInfo getTargetingInfo() {
        return targetingInfo;
    }

    @Override
    public boolean isTestMode() {
        return z_2.get().isTestMode();
    }
}
