/*
 * Finds, once at construction, a camera that reports a flash unit, and keeps its id and the camera
 * service. Every later call checks that id, and toggle flips the torch through setTorchMode while
 * keeping its own on or off flag. When the device lacks the flash feature, or no camera has a
 * flash, both fields stay null and every call does nothing.
 */
package torch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import app.analytics.Logger2;

/**
 * Switches the camera's flash unit on and off as a torch, through the camera service.
 */
public final class FlashlightController {
    public static final Logger2 LOG = Logger2.create(FlashlightController.class);

    public final CameraManager cameraManager;
    /**
     * Null when there is no flash; isAvailable and toggle test this field and never the manager.
     */
    public final String cameraId;
    /**
     * Starts false and records only the switches made through this object.
     */
    public boolean isOn;

    public FlashlightController(Context context) {
        CameraManager manager = null;
        String id = null;
        // The feature check comes first, so devices without a flash never query the camera
        // service.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            id = findFlashCamera(manager);
        }
        this.cameraManager = manager;
        this.cameraId = id;
    }

    private static String findFlashCamera(CameraManager manager) {
        if (manager == null) {
            return null;
        }
        try {
            // The first camera that reports a flash wins, in the order getCameraIdList returns
            // them.
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Equals on Boolean.TRUE treats a missing value as no flash instead of failing on
                // unboxing.
                if (Boolean.TRUE.equals(hasFlash)) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            LOG.error("Failed to find a camera with a flash", e);
        }
        return null;
    }

    /** True when the device has a camera with a flash unit. */
    public boolean isAvailable() {
        return cameraId != null;
    }

    /** Turns the torch on when it is off and off when it is on; isOn follows only on success. */
    public void toggle() {
        if (!isAvailable()) {
            return;
        }
        try {
            // The new state is requested first; if this call throws, the next line is skipped and
            // isOn keeps the old value.
            cameraManager.setTorchMode(cameraId, !isOn);
            isOn = !isOn;
        } catch (CameraAccessException | RuntimeException e) {
            LOG.error("Failed to switch the torch", e);
        }
    }
}
