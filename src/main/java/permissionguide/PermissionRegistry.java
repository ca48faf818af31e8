/*
 * Process-wide holder of the special permission requests. On first use it picks a ROM helper from
 * the device manufacturer and keeps it for the life of the process. It then hands out one
 * PermissionRequest2 per permission type, each built around that helper. Later lookups of the same
 * type return the same request object, so any state kept on a request lasts across screens.
 */
package permissionguide;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

import permission.oem.GenericPermissionUtil;
import permission.oem.HuaweiPermissionUtil;
import permission.oem.MiuiPermissionUtil;
import permission.oem.OnePlusPermissionUtil;
import permission.oem.OppoPermissionUtil;
import permission.oem.SamsungPermissionUtil;
import permission.oem.VendorPermissionUtil;
import permission2.PermissionRequest2;
import permissionutil.PermissionUtilBase;

/**
 * The special permissions of this device, one request object per type, all handled by the
 * permission helper of the device's ROM (picked by manufacturer, generic for the others).
 */
public final class PermissionRegistry {
    private static volatile PermissionRegistry instance;

    /**
     * The one helper that every request from this registry is built with.
     */
    public final PermissionUtilBase util;
    private final HashMap<Integer, PermissionRequest2> permissions = new HashMap<>();

    public PermissionRegistry(PermissionUtilBase util) {
        this.util = util;
    }

    public static PermissionRegistry getInstance() {
        if (instance == null) {
            synchronized (PermissionRegistry.class) {
                if (instance == null) {
                    // Build.MANUFACTURER is read only once; the helper chosen then is kept from
                    // that point on.
                    instance = new PermissionRegistry(createUtil(Build.MANUFACTURER));
                }
            }
        }
        return instance;
    }

    public static PermissionUtilBase createUtil(String manufacturer) {
        // Locale.ROOT keeps a device language such as Turkish from changing the lowered letters; a
        // null manufacturer falls to the generic helper.
        String name = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
        // Names must match whole: "Samsung" matches once lowered, but "samsung electronics" would
        // get the generic helper.
        switch (name) {
            case "huawei":
            case "honor":
                return new HuaweiPermissionUtil();
            case "xiaomi":
            case "redmi":
                return new MiuiPermissionUtil();
            case "oppo":
            case "realme":
                return new OppoPermissionUtil();
            case "oneplus":
                return new OnePlusPermissionUtil();
            case "samsung":
                return new SamsungPermissionUtil();
            case "vivo":
                return new VendorPermissionUtil();
            default:
                return new GenericPermissionUtil();
        }
    }

    /**
     * Synchronized because HashMap is not thread-safe and the get-then-put must not create two
     * requests for the same type.
     */
    public synchronized PermissionRequest2 getPermission(int type) {
        PermissionRequest2 request = permissions.get(type);
        if (request == null) {
            request = new PermissionRequest2(util, type);
            permissions.put(type, request);
        }
        return request;
    }
}
