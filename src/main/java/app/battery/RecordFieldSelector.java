/*
 * Function whose behaviour is chosen by mode at construction. Mode 0 returns a
 * FloatIntFloatValue's scale as a Float, 1 an AppIdentity's sortKey, 2 a new Photo copied field by
 * field, and any other mode an Intent's "type" string extra. The item must match the mode's type,
 * or the cast throws ClassCastException.
 */
package app.battery;

import android.content.Intent;

import java.util.function.Function;

import logging.Logger;
import permissions.PermissionManager;
import data.wrapper.FloatIntFloatValue;
import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;
import app.permission.AppIdentity;
import screenshot.model.Photo;

public final class RecordFieldSelector implements Function {
    public final int mode;

    public RecordFieldSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object item) {
        switch (this.mode) {
            case 0:
                return Float.valueOf(((FloatIntFloatValue) item).scale);
            case 1:
                {
                    AppIdentity ap = (AppIdentity) item;
                    Logger log = PermissionManager.LOG;
                    return ap.sortKey;
                }
            case 2:
                {
                    Photo photo = (Photo) item;
                    photo.getClass();
                    // Returns a separate Photo with equal fields, so reassigning the copy's fields
                    // leaves the input untouched.
                    return new Photo(
                            photo.rowId,
                            photo.title,
                            photo.path,
                            photo.dateTaken,
                            photo.width,
                            photo.height,
                            photo.size,
                            photo.selected,
                            photo.locked);
                }
            default:
                {
                    Intent intent = (Intent) item;
                    Logger log = AddWidgetBroadcastReceiver.LOG;
                    // Null when the intent has no "type" extra.
                    return intent.getStringExtra("type");
                }
        }
    }
}
