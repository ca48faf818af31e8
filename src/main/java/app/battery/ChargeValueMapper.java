/*
 * Function mapping a FloatIntFloatValue to BatteryMonitor.convertTemperature of its offset and the
 * fieldIndex given at construction; other input types throw ClassCastException.
 */
package app.battery;

import java.util.function.Function;

import data.wrapper.FloatIntFloatValue;

public final class ChargeValueMapper implements Function {
    public final int fieldIndex;

    public ChargeValueMapper(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final Object apply(Object obj) {
        return BatteryMonitor.convertTemperature(
                ((FloatIntFloatValue) obj).offset, this.fieldIndex);
    }
}
