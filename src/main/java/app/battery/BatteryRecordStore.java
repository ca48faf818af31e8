/*
 * Keeps three bounded histories of battery readings, chosen by position 0, 1 or 2, with averages
 * of each record's scale and offset fields. addRecord appends to the chosen history, trims it from
 * the front and recomputes that position's averages under the object lock. getValues returns the
 * scale of every record in a history as a list. One lazily created instance is shared.
 */
package app.battery;

import android.annotation.SuppressLint;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import data.wrapper.FloatIntFloatValue;

public final class BatteryRecordStore {
    /**
     * Volatile so the double-checked locking in getInstance does not hand out a partly built
     * object.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static volatile BatteryRecordStore instance;
    public float firstAverageTemp;
    public float firstAverageValue;
    public float secondAverageTemp;
    public float secondAverageValue;
    public float thirdAverageTemp;
    public float thirdAverageValue;
    public final LinkedList<FloatIntFloatValue> firstRecords = new LinkedList<>();
    public final LinkedList<FloatIntFloatValue> secondRecords = new LinkedList<>();
    public final LinkedList<FloatIntFloatValue> thirdRecords = new LinkedList<>();

    public static BatteryRecordStore getInstance() {
        if (instance == null) {
            synchronized (BatteryRecordStore.class) {
                if (instance == null) {
                    instance = new BatteryRecordStore();
                }
            }
        }
        return instance;
    }

    public final synchronized void addRecord(int position, FloatIntFloatValue record) {
        if (position == 0) {
            this.firstRecords.add(record);
            // Oldest entries are dropped from the front until 61 remain for positions 0 and 1, or
            // 25 for position 2; any other position adds nothing and updateAverages then changes
            // nothing.
            while (this.firstRecords.size() > 61) {
                this.firstRecords.remove(0);
            }
        } else if (position == 1) {
            this.secondRecords.add(record);
            while (this.secondRecords.size() > 61) {
                this.secondRecords.remove(0);
            }
        } else if (position == 2) {
            this.thirdRecords.add(record);
            while (this.thirdRecords.size() > 25) {
                this.thirdRecords.remove(0);
            }
        }
        updateAverages(position);
    }

    /**
     * Not synchronized itself; addRecord calls it while holding the lock. An empty list gives NaN
     * averages, since float 0/0 is NaN. Example: scales 4.0 and 4.2 with offsets 30 and 32 give a
     * value average of 4.1 and a temp average of 31.
     */
    public final void updateAverages(int position) {
        float tempSum;
        float valueSum;
        if (position == 0) {
            valueSum = 0.0F;
            tempSum = 0.0F;
            for (FloatIntFloatValue r : this.firstRecords) {
                valueSum += r.scale;
                tempSum += r.offset;
            }
            this.firstAverageValue = valueSum / this.firstRecords.size();
            this.firstAverageTemp = tempSum / this.firstRecords.size();
        } else if (position == 1) {
            valueSum = 0.0F;
            tempSum = 0.0F;
            for (FloatIntFloatValue r : this.secondRecords) {
                valueSum += r.scale;
                tempSum += r.offset;
            }
            this.secondAverageValue = valueSum / this.secondRecords.size();
            this.secondAverageTemp = tempSum / this.secondRecords.size();
        } else if (position == 2) {
            valueSum = 0.0F;
            tempSum = 0.0F;
            for (FloatIntFloatValue r : this.thirdRecords) {
                valueSum += r.scale;
                tempSum += r.offset;
            }
            this.thirdAverageValue = valueSum / this.thirdRecords.size();
            this.thirdAverageTemp = tempSum / this.thirdRecords.size();
        }
    }

    /**
     * All three positions map each record to its scale field, through different selector classes;
     * any position other than 0, 1 or 2 returns null.
     */
    public final synchronized List<Float> getValues(int position) {
        if (position == 0) {
            return (List) this.firstRecords.stream().map(new RecordFieldSelector(0)).collect(
                            Collectors.toList());
        } else if (position == 1) {
            return (List) this.secondRecords.stream().map(new VideoInfoSelector(0)).collect(
                            Collectors.toList());
        } else if (position != 2) {
            return null;
        } else {
            return (List) this.thirdRecords.stream().map(new RecordLevelSelector()).collect(
                            Collectors.toList());
        }
    }
}
