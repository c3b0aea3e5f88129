package com.mitevo.lazyapp.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Switches the camera torch on and off.
 */
public final class AppListLoader {
    final Context context;
    // the camera whose torch is on, or null
    volatile String torchCameraId;

    public AppListLoader(Context context) {
        this.context = context;
    }

    /**
     * Switches on the torch of the first camera that has a flash; returns whether it did.
     */
    public boolean turnOn() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, true);
                    torchCameraId = id;
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void turnOff() {
        if (torchCameraId == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            manager.setTorchMode(torchCameraId, false);
            torchCameraId = null;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
