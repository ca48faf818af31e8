/*
 * Function chosen by mode: 0 returns a FloatIntFloatValue's scale as a Float, 1 an AppPermission's
 * permissionCode, and 2 or any other mode the id of a VideoInfo. An item of a type other than the
 * one the mode expects throws ClassCastException.
 */
package app.battery;

import java.util.function.Function;

import logging.Logger;
import permissions.PermissionManager;
import data.wrapper.FloatIntFloatValue;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import app.permission.AppPermission;

public final class VideoInfoSelector implements Function {
    public final int mode;

    public VideoInfoSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object item) {
        switch (this.mode) {
            case 0:
                return Float.valueOf(((FloatIntFloatValue) item).scale);
            case 1:
                {
                    AppPermission ap = (AppPermission) item;
                    Logger log = PermissionManager.LOG;
                    return ap.permissionCode;
                }
            case 2:
                {
                    int code = VideoCompressMainActivity.defaultCode;
                    // Mode 2 and the default branch return the same id; only the static fields
                    // they read differ.
                    return ((VideoInfo) item).id;
                }
            default:
                {
                    Logger log = VideoCompressPreviewActivity.LOG;
                    return ((VideoInfo) item).id;
                }
        }
    }
}
