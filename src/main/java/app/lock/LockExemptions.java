/*
 * Holds, as one lazily created singleton, the package sets the lock logic reads. lockedPackages
 * and disguiseAllowedPackages are copy-on-write sets refilled at runtime, while the hash sets are
 * filled once in the constructor. They hold system packages that never trigger locking, package
 * installers, the same installers used for disguise lock, and the class names of the two
 * lock-screen activities.
 */
package app.lock;

import android.text.TextUtils;

import app.foreground.SystemUtils;
import jallatro.SmartisanRom;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.FingerprintActivity;

public final class LockExemptions {
    public static volatile LockExemptions instance;
    public final CopyOnWriteArraySet lockedPackages;
    public final CopyOnWriteArraySet disguiseAllowedPackages;
    public final HashSet installerPackages;
    public final HashSet systemPackages;
    public final HashSet secondaryInstallerPackages;
    public final HashSet lockActivityNames;

    public LockExemptions() {
        this.lockedPackages = new CopyOnWriteArraySet<>();
        this.disguiseAllowedPackages = new CopyOnWriteArraySet<>();
        this.systemPackages = new HashSet<>();
        this.systemPackages.add("android");
        this.systemPackages.add("com.android.phone");
        this.systemPackages.add("com.android.incallui");
        SmartisanRom rom = SmartisanRom.getInstance();
        // Adds the vendor systemui package in place of com.android.systemui when the
        // ro.smartisan.version property read through SystemUtils is non-empty.
        if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.smartisan.version")))
            this.systemPackages.add("com.smartisanos.systemui");
        else
            this.systemPackages.add("com.android.systemui");
        this.installerPackages = new HashSet<>();
        this.installerPackages.add("com.android.packageinstaller");
        this.installerPackages.add("com.google.android.packageinstaller");
        this.installerPackages.add("com.samsung.android.packageinstaller");
        this.lockActivityNames = new HashSet<>();
        this.lockActivityNames.add(AppLockingActivity.class.getName());
        this.lockActivityNames.add(FingerprintActivity.class.getName());
        this.secondaryInstallerPackages = new HashSet<>();
        this.secondaryInstallerPackages.add("com.android.packageinstaller");
        this.secondaryInstallerPackages.add("com.google.android.packageinstaller");
        this.secondaryInstallerPackages.add("com.samsung.android.packageinstaller");
    }

    /**
     * Double-checked locking on a volatile field; reading it into a local keeps the volatile read
     * to once on the fast path, and every call returns the same instance.
     */
    public static LockExemptions getInstance() {
        LockExemptions local = instance;
        if (local == null) {
            synchronized (LockExemptions.class) {
                //noinspection ConstantConditions
                local = instance;
                if (local == null) {
                    local = new LockExemptions();
                    instance = local;
                }
            }
        }
        return local;
    }
}
