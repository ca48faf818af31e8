/*
 * Screen-check activity that shows a full-window colored background with a main overlay and a
 * PaletteView, switching between them with alpha animations. animating, mainVisible and
 * paletteVisible track state: animating is set while a fade runs and makes showMainView ignore
 * calls until it clears, and back press hides the palette before leaving. Finishing always goes
 * through an interstitial and closes whether the ad shows or fails. onCreate styles the window,
 * configures the title bar with a palette menu item, wires the views and ends by showing the main
 * view without animation.
 */
package ora.lib.screencheck.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import app.mireria.callback.ActivityClickHandler;
import app.ui.click.ClickDispatcher;
import logging.Logger;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.media3.exoplayer.k_2;

import java.util.ArrayList;

import mvp.Presenter;

import ora.lib.screencheck.ui.view.PaletteView;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.SystemUtils;

public class ScreenCheckActivity extends BaseFinishActivity<Presenter> {
    public static final int DEFAULT_VALUE;

    /**
     * Guards showMainView against overlapping fades; it is cleared only in animation-end
     * listeners.
     */
    public boolean animating = false;
    public View backgroundView;
    public View mainView;
    public PaletteView paletteView;
    public boolean mainVisible = true, paletteVisible = false;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Fades the palette to transparent without changing its visibility; paletteVisible and
     * animating reset only in onAnimationEnd, so a showMainView call during the fade returns
     * early.
     */
    public final void hidePalette() {
        animating = true;
        paletteView.animate().alpha(0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                paletteVisible = false;
                animating = false;
            }
        }).start();
    }

    /**
     * With animate false the alpha and flag change at once and animating stays untouched; either
     * way the window flag is cleared immediately, not after the fade.
     */
    public final void showMainView(boolean animate) {
        if (animating) {
            return;
        }
        if (animate) {
            animating = true;
            mainView.animate().alpha(1F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mainVisible = true;
                    animating = false;
                }
            }).start();
        } else {
            mainView.setAlpha(1F);
            mainVisible = true;
        }
        Logger logger = SystemUtils.logger;
        // Leave fullscreen mode
        getWindow().clearFlags(1024);
    }

    // Handle back press and navigation
    @Override
    public final void onBackPressed() {
        // paletteVisible stays true until the fade-out ends, so another back press during the fade
        // starts hidePalette again instead of leaving.
        if (paletteVisible) {
            hidePalette();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_ScreenCheck", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                int defaultValue = ScreenCheckActivity.DEFAULT_VALUE;
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                int defaultValue = ScreenCheckActivity.DEFAULT_VALUE;
                finishActivity();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_check);
        SystemUtils.setStatusBarStyle(this);
        SystemUtils.setFullscreen(this, true);
        SystemUtils.setLightStatusBar(getWindow(), false);
        // Setup title bar with menu
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.i_2> titleBarItems = new ArrayList<>();
        titleBarItems.add(new TitleBar.i_2(
                new TitleBar.b_2(R.drawable.ic_vector_palette),
                new TitleBar.e_2(R.string.title_bad_point_detection),
                new k_2(this, 26)));
        TitleBar.a_2 titleBarConfig = titleBar.getConfigure();
        titleBarConfig.d(R.string.title_screen_check);
        titleBarConfig.this$0.i = ContextCompat.getColor(titleBarConfig.this$0.getContext(), R.color.half_transparent_gray);
        titleBarConfig.this$0.m = getResources().getColor(R.color.white, null);
        titleBarConfig.this$0.j = ContextCompat.getColor(titleBarConfig.this$0.getContext(), R.color.white);
        titleBarConfig.this$0.f = titleBarItems;
        titleBarConfig.f(new ClickDispatcher(this, 14));
        titleBarConfig.a();
        // Initialize views
        backgroundView = findViewById(R.id.v_background);
        backgroundView.setBackgroundColor(getColor(R.color.red));
        mainView = findViewById(R.id.v_main);
        paletteView = (PaletteView) findViewById(R.id.v_palette);
        paletteView.setListener(new s_2(this, 17));
        findViewById(R.id.v_mask).setOnClickListener(new ActivityClickHandler(this, 14));
        TextView pixelTextView = findViewById(R.id.tv_pixel);
        Point screenSize = SystemUtils.getScreenSize(this);
        // Each dimension goes through how_many_pixels separately and the two results are joined
        // with " × ", so a 1080 by 2400 screen gives the formatted 1080 text, " × ", then the
        // formatted 2400 text.
        pixelTextView.setText(getString(R.string.how_many_pixels, screenSize.x) +
                " × " +
                getString(R.string.how_many_pixels, screenSize.y));
        // Set window color
        SystemUtils.setStatusBarColor(getWindow(), getColor(R.color.half_transparent_gray));
        // Being last in onCreate, this clears flag 1024 after the earlier setFullscreen call and
        // leaves the main view fully opaque with mainVisible true.
        showMainView(false);
    }
}
