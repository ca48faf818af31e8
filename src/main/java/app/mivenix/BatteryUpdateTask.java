/*
 * Carries a target and an argument to a later run, which switches on kind. Kind 5 writes a
 * BatteryInfo.BatteryStatus into the rows of the device status screen's battery card; any other
 * kind does nothing.
 */
package app.mivenix;

import app.utils.BatteryInfo;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.devicestatus.ui.view.InfoCard;

/**
 * One runnable class serves several posted view updates; kind selects the branch, and target and
 * argument must have the types that branch casts them to.
 */
public final class BatteryUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BatteryUpdateTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // Fills the battery card's rows, which were added with ids 1 to 8 and no value.
                DeviceStatusActivity activity = (DeviceStatusActivity) this.target;
                BatteryInfo.BatteryStatus status = (BatteryInfo.BatteryStatus) this.argument;
                InfoCard card = activity.batteryInfoCard;
                // Row ids are fixed positions: 1 health, 2 remaining capacity, 3 capacity, 4
                // voltage, 5 temperature, 6 status, 7 charging state and 8 technology. Any change
                // to the card's rows must keep these ids in step.
                card.updateItemValue(1, status.health);
                // Numbers are joined to their unit as text, so a remaining capacity of 3000 gives
                // "3000 mAh".
                card.updateItemValue(2, status.remainingCapacity + " mAh");
                card.updateItemValue(3, status.capacity + " mAh");
                card.updateItemValue(4, status.voltage + " mV");
                card.updateItemValue(5, status.temperature + " \u00B0C");
                card.updateItemValue(6, status.status);
                card.updateItemValue(7, status.chargingState);
                card.updateItemValue(8, status.technology);
                return;
            }
            default:
        }
    }
}
