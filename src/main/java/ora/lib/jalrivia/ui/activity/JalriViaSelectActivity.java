/*
 * Hosts the photo gallery in one fragment container and decides what the back gesture does.
 * onCreate shows the gallery, registers a back callback and, on a fresh start only, stores the
 * entry time in the "photo_compressor" preferences. The galleryShown flag is shared between
 * showGalleryFragment and the back callback. When it is true, back runs finish, which closes the
 * activity through an interstitial. Otherwise back removes the preview fragment and returns to the
 * gallery. onDestroy hands a task to a background pool before the activity is torn down.
 */
package ora.lib.jalrivia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.utils.InterstitialUtil;

import base.activity.BaseFinishActivity;

import common.ActivityBase;

import phone.clean.master.battery.antivirus.ora.R;

import jalrivia.ui.JalriViaGalleryFragment;

import mvp.Presenter;

import app.analytics.ThreadPools;

public class JalriViaSelectActivity extends BaseFinishActivity<Presenter> implements ActivityBase {

    /**
     * Starts true because onCreate shows the gallery at once; showGalleryFragment sets it true
     * again, and the back callback reads it to choose between closing and returning to the
     * gallery.
     */
    public boolean galleryShown = true;

    public ArrayList selectedItems = new ArrayList();

    /**
     * Closing goes through the interstitial. Both callbacks call finishActivity, so the activity
     * closes whether the ad is shown or fails.
     */
    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_JalriVia", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    /**
     * Removing the preview and showing the gallery happen in one transaction, so both change
     * together.
     */
    public final void showGalleryFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        Fragment previewFragment = getSupportFragmentManager().findFragmentByTag("preview_fragment");
        if (previewFragment != null) {
            transaction.remove(previewFragment);
        }

        // Reuses the tagged gallery fragment when the manager still holds one, for example after
        // recreation, so a second copy is never added to the container.
        Fragment galleryFragment = getSupportFragmentManager().findFragmentByTag("gallery_fragment");
        if (galleryFragment == null) {
            transaction.add(R.id.fragment_container, new JalriViaGalleryFragment(), "gallery_fragment");
        } else {
            transaction.show(galleryFragment);
        }

        // Allowing state loss lets this run from the back callback even after state was saved, at
        // the cost that such a change may not be restored.
        transaction.commitAllowingStateLoss();

        galleryShown = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_select);

        showGalleryFragment();

        // The callback is enabled from the start, so it replaces the default back behaviour for as
        // long as the activity lives.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (galleryShown) {
                    finish();
                } else {
                    showGalleryFragment();
                }
            }
        });

        // Only a fresh start records the time; recreation after a configuration change passes a
        // non-null bundle and keeps the earlier timestamp.
        if (savedInstanceState == null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Mode 0 is MODE_PRIVATE. The null checks skip the write instead of failing.
            SharedPreferences sp = getSharedPreferences("photo_compressor", 0);
            SharedPreferences.Editor editor = null;
            if (sp != null) {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putLong("last_enter_photo_compress_time", currentTimeMillis);
                editor.apply();
            }
        }
    }

    @Override
    public final void onDestroy() {
        Context context = getApplicationContext();
        // Passes the application context rather than the activity, so the queued task does not
        // hold the activity being destroyed.
        ThreadPools.highPriorityPool.execute(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(7, context, "photo_compress"));
        super.onDestroy();
    }
}
