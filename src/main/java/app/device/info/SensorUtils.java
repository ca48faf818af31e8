/*
 * Checks whether a sensor list contains a given sensor type. A null or empty list yields false
 * without scanning, and the scan stops at the first match.
 */
package app.device.info;

import android.hardware.Sensor;

import java.util.List;

public final class SensorUtils {

    public static final int DEFAULT_SENSOR_TYPE = 0;

    public static boolean hasSensorType(final int sensorType, List<Sensor> sensorList) {
        if (sensorList == null || sensorList.isEmpty()) {
            return false;
        }

        for (Sensor sensor : sensorList) {
            if (sensor.getType() == sensorType) {
                return true;
            }
        }

        return false;
    }
}
