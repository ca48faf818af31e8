/*
 * Shows the manual steps for adding a widget, and is opened when requestPinWidget finds pinning
 * unavailable. Two guide drawables are loaded through Glide at 400 × 400 and placed in the step 1
 * and step 2 image views once they are ready.
 */
package ora.lib.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import com.welvelix.common.ui.view.TitleBar;

import java.util.concurrent.Executor;

import base.activity.BaseFinishActivity;

import glide.transform.CustomRequestManager;

import app.interstitial.ClickDispatcher;




import mvp.Presenter;

import phone.clean.master.battery.antivirus.ora.R;

public class WidgetManualGuideActivity extends BaseFinishActivity<Presenter> {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_widget_manually_add);
    // The title bar gets this screen's title and a ClickDispatcher as its navigation listener.
    TitleBar.Configure configure = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
    configure.setTitle(R.string.title_manually_add_widget);
    configure.setNavigationListener(new ClickDispatcher(this, 29));
    configure.apply();
    // The cast means Glide.with must return a CustomRequestManager here, or it throws
    // ClassCastException.
    RequestBuilder requestBuilder = ((CustomRequestManager) Glide.with(this)).loadFromResource(R.drawable.img_guide_widget_step_1);
    // Asks Glide for a 400 × 400 image and sets it only when ready, so until then the image view
    // keeps whatever the layout gave it. The view is looked up on each delivery.
    CustomTarget target = new CustomTarget(400, 400) {
      @Override
      public final void onLoadCleared(Drawable param1Drawable) {
      }

      @Override
      public final void onResourceReady(Object param1Object, Transition transition) {
        Drawable drawable = (Drawable) param1Object;
        ((ImageView) WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_1)).setImageDrawable(drawable);
      }
    };
    Executor callbackExecutor = Executors.mainThreadExecutor();
    requestBuilder.into(target);
    RequestBuilder requestBuilder2 = ((CustomRequestManager) Glide.with(this)).loadFromResource(R.drawable.img_guide_widget_step_2);
    // Same pattern for step 2, with its own target.
    CustomTarget target1 = new CustomTarget(400, 400) {
      @Override
      public final void onLoadCleared(Drawable param1Drawable) {
      }

      @Override
      public final void onResourceReady(Object param1Object, Transition transition) {
        Drawable drawable = (Drawable) param1Object;
        ((ImageView) WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_2)).setImageDrawable(drawable);
      }
    };
    requestBuilder2.into(target1);
  }
}
