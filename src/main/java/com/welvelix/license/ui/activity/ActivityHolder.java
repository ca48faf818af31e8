/*
 * Wraps a LicenseDebugActivity as a LicenseDebugListener, keeping it in one final field.
 */
package com.welvelix.license.ui.activity;

import debug.LicenseDebugListener;

public final class ActivityHolder implements LicenseDebugListener {
    
    public final LicenseDebugActivity activity;
    
    public ActivityHolder(final LicenseDebugActivity activity) {
        this.activity = activity;
    }
    
}
