/*
 * A stateless singleton that asks the battery record store on every call; getHistory and
 * getSamples return the same list for a record type, and nothing is cached here.
 */
package battery;

import java.util.List;

import app.battery.BatteryRecordStore;

/**
 * The battery current history that the widgets draw: the records kept by the battery info store
 * at second (0), minute (1) or hour (2) resolution.
 */
public final class BatteryHistory {
    private static final BatteryHistory INSTANCE = new BatteryHistory();

    public static BatteryHistory getInstance() {
        return INSTANCE;
    }

    public List<Float> getSamples(int recordType) {
        return BatteryRecordStore.getInstance().getValues(recordType);
    }

    public List<Float> getHistory(int recordType) {
        return getSamples(recordType);
    }
}
