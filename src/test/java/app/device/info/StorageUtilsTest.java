/*
 * Registers StatFs figures for the external storage and root directories with Robolectric and
 * checks the totals StorageUtils sums over both, its used percent and its byte scaling.
 */
package app.device.info;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Storage figures on the device status widget: used percent of external plus system storage. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StorageUtilsTest {

    @After
    public void tearDown() {
        // Static state is reset after each test so a cached total and the unit choice don't carry
        // over.
        StorageUtils.cachedTotalSpace = 0;
        StorageUtils.useBinaryUnits = false;
    }

    @Test
    public void usedPercentCountsBothVolumes() {
        // Block count, free blocks, available blocks; available space counts the last.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 300, 300);
        assertEquals(2000L * ShadowStatFs.BLOCK_SIZE, StorageUtils.getTotalSpace());
        assertEquals(500L * ShadowStatFs.BLOCK_SIZE, StorageUtils.getAvailableSpace());
        // (2000 - 500) / 2000 blocks used gives 75.
        assertEquals(75, StorageUtils.getUsedPercent());
    }

    @Test
    public void emptyVolumesAndBinaryScaling() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 0, 0, 0);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 0, 0, 0);
        // Zero total space gives 0 rather than a division by zero.
        assertEquals(0, StorageUtils.getUsedPercent());

        assertEquals(999, StorageUtils.scaleBytes(999));
        // Whole decimal units become binary ones: 1000 becomes 1024, 2,500,000,000 holds two whole
        // billions so becomes 2 × 1024³, and values under 1000 are unchanged.
        assertEquals(1024, StorageUtils.scaleBytes(1000));
        assertEquals(2147483648L, StorageUtils.scaleBytes(2500000000L));
    }
}
