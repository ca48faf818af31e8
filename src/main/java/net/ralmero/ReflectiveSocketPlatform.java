package net.ralmero;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * Adds nothing to AndroidSocketAdapter; all behaviour comes from the class passed in.
 */
public final class ReflectiveSocketPlatform extends AndroidSocketAdapter {

    public ReflectiveSocketPlatform(Class clazz) {
        super(clazz);
    }
}
