/*
 * Function returning BatteryMonitor.convertTemperature of a FloatIntFloatValue's offset and the
 * constructor's fieldIndex; any other input type throws ClassCastException.
 */
package app.battery;

import java.util.function.Function;

import data.wrapper.FloatIntFloatValue;

public final class DrainValueMapper implements Function {
    public final int fieldIndex;

    public DrainValueMapper(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final Object apply(Object obj) {
        return BatteryMonitor.convertTemperature(
                ((FloatIntFloatValue) obj).offset, this.fieldIndex);
    }
}
