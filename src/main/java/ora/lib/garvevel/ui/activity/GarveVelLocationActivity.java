/*
 * Shows one photo's location on a map in a full-screen page. The target comes from the launching
 * intent's "photo_path", "location_longitude" and "location_latitude" extras. A local HTML map
 * page is loaded into a WebView, and a LeafletWebViewClient built from the path and coordinates is
 * attached to it. The WebView is destroyed when the activity is destroyed.
 */
package ora.lib.garvevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;
import base.activity.BaseFinishActivity;
import app.mireria.callback.ActivityClickHandler;
import mvp.BaseView;
import app.photomap.LeafletWebViewClient;

import phone.clean.master.battery.antivirus.ora.R;

public class GarveVelLocationActivity extends BaseFinishActivity<BaseView> {
    public static final int defaultValue;

    public WebView webView;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_privacy_location);

        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.f(new ActivityClickHandler(this, 10));
        
        titleBarConfigure.d(R.string.location_map);
        titleBarConfigure.a();
        String path;
        double longitude;
        double latitude;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            path = intent.getStringExtra("photo_path");
            // A missing coordinate extra falls back to 0, so an intent without coordinates points
            // the map at latitude 0, longitude 0.
            longitude = intent.getDoubleExtra("location_longitude", 0);
            latitude = intent.getDoubleExtra("location_latitude", 0);

            webView = findViewById(R.id.v_webview);
            // JavaScript is switched on because the bundled map page is driven by script.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/photo_privacy/map.html");
            webView.setWebViewClient(new LeafletWebViewClient(path, latitude, longitude));
        }
        // The event is logged on both branches, even when a missing intent has just made the
        // activity finish.
        AnalyticsTracker.getInstance().logEvent("PGV_GarveVelLocationActivity", null);
    }

    @Override
    public final void onDestroy() {
        // The WebView is released once and the field is cleared, so a repeated onDestroy or the
        // null-intent path (where it was never set) skips this.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
