package ora.lib.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.o_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.concurrent.Executor;

import base.activity.BaseFinishActivity;

import glide.transform.CustomRequestManager;

import app.interstitial.ClickDispatcher;

import loadexecutor.CallbackExecutors;

import loadtarget.SizedTarget;

import loadtransition.ResourceTransition;

import mvp.Presenter;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Guide screen with step images for adding a widget by hand, used when pinning is not supported.
 */
public class WidgetManualGuideActivity extends BaseFinishActivity<Presenter> {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_widget_manually_add);
    TitleBar.Configure configure = ((TitleBar) findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar)).getConfigure();
    configure.setTitle(R.string.title_manually_add_widget);
    configure.setNavigationListener(new ClickDispatcher(this, 29));
    configure.apply();
    o_2 requestBuilder = ((CustomRequestManager) com.bumptech.glide.c.c(this).g(this)).loadDrawable(R.drawable.img_guide_widget_step_1);
    // Each image is requested at 400×400 and placed into its ImageView when ready; clearing does
    // nothing.
    SizedTarget target = new SizedTarget(400, 400) {
      @Override
      public final void onLoadCleared(Drawable param1Drawable) {
      }

      @Override
      public final void onResourceReady(Object param1Object, ResourceTransition transition) {
        Drawable drawable = (Drawable) param1Object;
        ((ImageView) WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_1)).setImageDrawable(drawable);
      }
    };
    Executor callbackExecutor = CallbackExecutors.DEFAULT;
    requestBuilder.L(target, null, requestBuilder, callbackExecutor);
    o_2 requestBuilder2 = ((CustomRequestManager) com.bumptech.glide.c.c(this).g(this)).loadDrawable(R.drawable.img_guide_widget_step_2);
    SizedTarget target1 = new SizedTarget(400, 400) {
      @Override
      public final void onLoadCleared(Drawable param1Drawable) {
      }

      @Override
      public final void onResourceReady(Object param1Object, ResourceTransition transition) {
        Drawable drawable = (Drawable) param1Object;
        ((ImageView) WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_2)).setImageDrawable(drawable);
      }
    };
    requestBuilder2.L(target1, null, requestBuilder2, callbackExecutor);
  }
}
