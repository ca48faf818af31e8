/*
 * Function giving BatteryMonitor.convertTemperature of a FloatIntFloatValue's offset and the
 * stored fieldIndex; non-FloatIntFloatValue input throws ClassCastException.
 */
package app.battery;

import java.util.function.Function;

import data.wrapper.FloatIntFloatValue;

public final class TempValueMapper implements Function {
    public final int fieldIndex;

    public TempValueMapper(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final Object apply(Object obj) {
        return BatteryMonitor.convertTemperature(
                ((FloatIntFloatValue) obj).offset, this.fieldIndex);
    }
}
