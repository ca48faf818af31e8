/*
 * Chooses a touch behaviour by the type given at construction. Type 3 animates a
 * CleanFeaturesGridView tile, and any type outside 0 to 3 animates a NetworkFeaturesView tile.
 * Both tiles grow on down and shrink back on up or cancel, returning false so the event is not
 * consumed. Type 2 moves a before/after slider horizontally only, and types 1 and 0 defer to
 * static helpers on InMobi classes.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.w3_2;

import io.bidmachine.v0_2;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterCompareView;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.CleanFeaturesGridView;
import phone.master.ui.view.NetworkFeaturesView;

public final class DispatchTouchListener
  implements View.OnTouchListener
{
  public final int type;
  public final KeyEvent.Callback target;
  
  public DispatchTouchListener(KeyEvent.Callback cb, int type)
  {
    this.type = type;
    target = cb;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    int type = this.type;
    KeyEvent.Callback target = this.target;
    switch (type)
    {
case 3: 
      CleanFeaturesGridView callback3 = (CleanFeaturesGridView) target;
      String[] DEFAULT_FEATURES = CleanFeaturesGridView.DEFAULT_FEATURES;
      callback3.getClass();
      int action = motionEvent.getAction();
      if (action == 0)
      {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger);
        view.startAnimation(animation);
      } else if ((action == 1) || (action == 3))
      {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger);
        view.startAnimation(animation);
        // Only a real up clicks, while cancel just undoes the grow animation; the click goes to
        // the feature view held as target, not to the touched view.
        if (action == 1) {
          callback3.performClick();
        }
      }
      return false;
    default: 
      NetworkFeaturesView callback2 = (NetworkFeaturesView) target;
      int state = motionEvent.getAction();
      if (state == 0)
      {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger);
        view.startAnimation(animation);
      } else if ((state == 1) || (state == 3))
      {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger);
        view.startAnimation(animation);
        if (state == 1) {
          callback2.performClick();
        }
      }
      return false;
    case 2: 
      BeforeAfterSlider callback1 = (BeforeAfterSlider) target;
      int sliderAction = motionEvent.getAction();
      switch (sliderAction)
      {
      default: 
        break;
      case 0: 
        callback1.lastX = motionEvent.getX();
        break;
      case 2: 
        float x = motionEvent.getX();
        float dx = x - callback1.lastX;
        // Unlike the slider branch of CompositeTouchListener, there is no vertical thumb movement;
        // the shift from dragBy is added to the compare view's offset and mirrored on the text
        // indicator.
        float shift = callback1.dragBy(dx);
        BeforeAfterSlider.Listener callback = callback1.listener;
        if (callback != null)
        {
          BeforeAfterCompareView compareView = (BeforeAfterCompareView) ((v0_2) callback).b;
          float offset = compareView.imageView.getSliderOffset() + shift;
          compareView.imageView.setSliderOffset(offset);
          compareView.textIndicator.setSliderPosition(offset);
        }
        break;
      case 1: 
        callback1.performClick();
        break;
      }
      // Slider events fall through to return true, consuming the whole gesture.
      break;
    case 1: 
      return w3_2.d((w3_2) target, view, motionEvent);
    case 0: 
      return InMobiAdActivity.a((InMobiAdActivity) target, view, motionEvent);
    }
    return true;
  }
}
