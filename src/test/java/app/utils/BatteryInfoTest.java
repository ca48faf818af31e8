/*
 * Sends a sticky ACTION_BATTERY_CHANGED broadcast built here and checks how
 * BatteryInfo.getBatteryStatus turns each extra into a field. Health and status codes become
 * string resources, and the charging state is derived from the status. Temperature arrives in
 * tenths of a degree, while voltage and technology pass through unchanged. Codes it does not know
 * leave health and status null.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.clean.master.battery.antivirus.ora.R;

/** Battery info screen: the figures read from the sticky battery broadcast. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class BatteryInfoTest {

    /**
     * Puts the extras under their literal key names, and a later sticky broadcast replaces the
     * earlier one. That is why getBatteryStatus always reads the intent sent just before it.
     * Voltage and technology are fixed because only the first test checks them.
     */
    private static Intent battery(int health, int status, int level, int scale, int temperature) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra("health", health);
        intent.putExtra("status", status);
        intent.putExtra("level", level);
        intent.putExtra("scale", scale);
        intent.putExtra("temperature", temperature);
        intent.putExtra("voltage", 4100);
        intent.putExtra("technology", "Li-ion");
        return intent;
    }

    @Test
    public void readsTheBatteryFigures() {
        Context context = RuntimeEnvironment.getApplication();
        // A temperature of 325 tenths must come back as 32, not 33, so the scaling drops the half
        // degree.
        context.sendStickyBroadcast(battery(BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_DISCHARGING, 50, 100, 325));
        BatteryInfo.BatteryStatus s = BatteryInfo.getBatteryStatus(context);
        assertEquals(context.getString(R.string.good), s.health);
        assertEquals(context.getString(R.string.discharging), s.status);
        assertEquals(context.getString(R.string.not_charging), s.chargingState);
        assertEquals(32, s.temperature);
        assertEquals(4100, s.voltage);
        assertEquals("Li-ion", s.technology);
        // With level 50 on a scale of 100, the remaining capacity is half of s.capacity, computed
        // here as multiply first, then integer divide.
        assertEquals(50 * s.capacity / 100, s.remainingCapacity);
    }

    @Test
    public void fullCountsAsChargingAndOddCodesStayUnset() {
        Context context = RuntimeEnvironment.getApplication();
        // A FULL status counts as charging. A temperature extra of -1 is reported as -1, not
        // scaled to 0 as an integer division by ten would give.
        context.sendStickyBroadcast(battery(BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_STATUS_FULL, 100, 100, -1));
        BatteryInfo.BatteryStatus s = BatteryInfo.getBatteryStatus(context);
        assertEquals(context.getString(R.string.overheat), s.health);
        assertEquals(context.getString(R.string.full), s.status);
        assertEquals(context.getString(R.string.charging), s.chargingState);
        assertEquals(-1, s.temperature);

        // Health and status code 99 match no known case, so both stay null, and the charging state
        // falls back to not charging.
        context.sendStickyBroadcast(battery(99, 99, 10, 100, 0));
        s = BatteryInfo.getBatteryStatus(context);
        assertNull(s.health);
        assertNull(s.status);
        assertEquals(context.getString(R.string.not_charging), s.chargingState);
    }
}
