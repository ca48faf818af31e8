/*
 * Keeps per-package attempt records that let AppLockController hold back the locking screen.
 * addPackage stores fresh zero-count records, and the controller bumps a record's count on each
 * visit and passes it to showRelockHintIfNeeded. The hint fires only on the visit that brings a
 * count to exactly 1.
 */
package app.lock;

import android.text.TextUtils;

import ads.util.AdUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class LockDelayTracker {
    public ConcurrentHashMap delayRecords;
    public LockExemptions whitelist;
    public RelockHintListener listener;
    public AppLockController.LockFlags flags;

    /**
     * Empty names are ignored. In visible mode the given name only triggers a reset of records for
     * every locked package; put replaces existing records, so counts restart at 0.
     */
    public final void addPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) return;

        boolean visible = this.flags.visible;
        ConcurrentHashMap map = this.delayRecords;
        if (visible) {
            LockExemptions wl = this.whitelist;
            if (!AdUtils.isEmptyCollection(wl.lockedPackages)) {
                Iterator it = wl.lockedPackages.iterator();
                for (; ; ) {
                    if (!it.hasNext()) break;
                    String pkg = (String) it.next();
                    AttemptRecord rec = new AttemptRecord();
                    map.put(pkg, rec);
                }
            }
        } else {
            map.put(packageName, new AttemptRecord());
        }
    }

    public final class AttemptRecord {
        public int count;

        public AttemptRecord() {
            this.count = 0;
        }
    }

    /**
     * A null record, meaning the package has no entry, shows nothing, and counts above 1 stay
     * silent.
     */
    public final void showRelockHintIfNeeded(AttemptRecord record) {
        if (record != null && record.count == 1) {
            if (this.flags.enabled && this.listener != null) {
                RelockHintListener hint = this.listener;
                hint.showReLockingHints();
            }
        }
    }

    public LockDelayTracker() {
    }

    public interface RelockHintListener {
        void showReLockingHints();
    }

}
