/*
 * Function returning a FloatIntFloatValue's scale boxed as a Float.
 */
package app.battery;

import java.util.function.Function;

import data.wrapper.FloatIntFloatValue;

public final class RecordLevelSelector implements Function {
    @Override
    public final Object apply(Object obj) {
        return Float.valueOf(((FloatIntFloatValue) obj).scale);
    }
}
