/*
 * Built with no layout file: a RuntimePermissionGuideView made in code is the whole content, and
 * its click listener is the only way this activity closes itself.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

import app.analytics.Logger2;

/**
 * Shows how to grant permissions the user refused for good ("permission_groups" names them): it
 * opens the app's settings page and leaves the guide on screen behind it; a tap closes the guide.
 */
public class RuntimePermissionGuideActivity extends AppCompatActivity {
    public static final Logger2 LOG = new Logger2("RuntimePermissionGuideActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RuntimePermissionGuideView guideView = new RuntimePermissionGuideView(this, null);
        guideView.setOnClickListener(v -> finish());
        setContentView(guideView);
        // This runs only on first creation, so after a rotation or restore the settings page is
        // not opened a second time.
        if (savedInstanceState == null) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            try {
                startActivity(settings);
            } catch (ActivityNotFoundException e) {
                // With no settings screen the guide still shows and waits for a tap.
                LOG.error("No settings page for the app", e);
            }
        }
    }
}
