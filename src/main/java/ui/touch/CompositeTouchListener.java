/*
 * Routes touch events to one of four handlers picked by the type given at construction, casting
 * the stored callback to the class that handler needs. Types 0 and 1 pass the event to static
 * helpers on InMobi classes and return their result. Type 2 drags a before/after slider, and any
 * other type runs the swipe-to-sort card gesture of SwipeCleanOperationActivity. The swipe handler
 * keeps its gesture state in fields of that activity: down position, touching flag, image bounds
 * and pending long press. Each event therefore reads what earlier events of the same gesture
 * wrote.
 */
package ui.touch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.w3_2;

import io.bidmachine.v0_2;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterCompareView;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;

import swipeclean.LongPressRunnable;

public final class CompositeTouchListener
  implements View.OnTouchListener
{
  public final int type;
  /**
   * Held as KeyEvent.Callback so both activities and views fit; each branch casts it, and a target
   * that does not match the type throws ClassCastException.
   */
  public final KeyEvent.Callback target;
  
  public CompositeTouchListener(KeyEvent.Callback cb, int type)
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
default: 
      SwipeCleanOperationActivity imageLoadedCallback3 = (SwipeCleanOperationActivity) target;
      view.performClick();
      // Only the pointer with id 0 drives the gesture; down, move and up events from any other
      // finger are skipped and still return true.
      if (motionEvent.getPointerId(motionEvent.getActionIndex()) != 0) {
        break;
      }
      switch (motionEvent.getActionMasked())
      {
      default: 
        break;
      // A first finger down, or pointer 0 coming back down, starts a gesture and saves the raw
      // screen position as the origin for later deltas.
      case 5: 
      case 0: 
        imageLoadedCallback3.isTouching = true;
        imageLoadedCallback3.downRawX = motionEvent.getRawX();
        imageLoadedCallback3.downRawY = motionEvent.getRawY();
        float downX = motionEvent.getX();
        float downY = motionEvent.getY();
        // Move the zoom panel to the other corner when the finger is under it
        if (imageLoadedCallback3.zoomView.getTranslationX() == 0.0F) {
          // With the panel at the left (translation 0) and the finger inside its top-left box, the
          // panel jumps to the right edge; when it is on the right, a touch under that spot sends
          // it back to 0.
          if ((downX < imageLoadedCallback3.zoomView.getWidth()) && (downY < imageLoadedCallback3.zoomView.getHeight()))
          {
            View zoomView = imageLoadedCallback3.zoomView;
            zoomView.setTranslationX(imageLoadedCallback3.screenWidth - zoomView.getWidth());
          }
        } else if ((downX > imageLoadedCallback3.screenWidth - imageLoadedCallback3.zoomView.getWidth()) && (downY < imageLoadedCallback3.zoomView.getHeight())) {
          imageLoadedCallback3.zoomView.setTranslationX(0.0F);
        }
        // Bounds of the displayed bitmap inside the ImageView
        ImageView setImageLoadedCallback = imageLoadedCallback3.photoImageView;
        Drawable width = setImageLoadedCallback.getDrawable();
        if (width != null)
        {
          int intrinsicWidth = width.getIntrinsicWidth();
          int height = width.getIntrinsicHeight();
          int width2 = setImageLoadedCallback.getWidth();
          int height2 = setImageLoadedCallback.getHeight();
          // Matrix indices 0 and 4 are the scales and 2 and 5 the translations; on an axis where
          // the scaled image is smaller than the view, the offset is recomputed as centred.
          // Example: a 1000x500 drawable at scale 0.5 is 500x250, and in a 1080x1920 view it gives
          // left 290, top 835 and the rect 290,835 to 790,1085.
          Matrix up = setImageLoadedCallback.getImageMatrix();
          float[] up2 = new float[9];
          up.getValues(up2);
          float scaleX = up2[0];
          float scaleY = up2[4];
          float scaledWidth = intrinsicWidth * scaleX;
          float scaledHeight = height * scaleY;
          float left = up2[2];
          float top = up2[5];
          float viewWidth = width2;
          if (scaledWidth < viewWidth) {
            left = (viewWidth - scaledWidth) / 2.0F;
          }
          float viewHeight = height2;
          if (scaledHeight < viewHeight) {
            top = (viewHeight - scaledHeight) / 2.0F;
          }
          RectF imageBounds = new RectF(left, top, scaledWidth + left, scaledHeight + top);
          imageLoadedCallback3.imageRect = imageBounds;
        } else
        {
          // Without a drawable there are no bounds, so neither a long press nor a zoom update can
          // start.
          imageLoadedCallback3.imageRect = null;
        }
        RectF bounds = imageLoadedCallback3.imageRect;
        // A long press is armed only when the finger lands on the picture; it runs after 500 ms
        // unless a move past the dead zone or a release removes it first.
        if ((bounds != null) && (bounds.contains(downX, downY)))
        {
          LongPressRunnable longPress = new LongPressRunnable(imageLoadedCallback3, downX, downY);
          imageLoadedCallback3.longPressRunnable = longPress;
          imageLoadedCallback3.handler.postDelayed(longPress, 500L);
        }
        break;
      // Deltas use raw screen coordinates from the saved down point, so the moving card's own
      // translation does not feed back into them.
      case 2: 
        float deltaX = motionEvent.getRawX() - imageLoadedCallback3.downRawX;
        float deltaY = motionEvent.getRawY() - imageLoadedCallback3.downRawY;
        boolean swipeRight = deltaX > 0.0F;
        // Movement under 10 px on both axes counts as jitter and leaves the long press pending.
        if ((Math.abs(deltaX) < 10.0F) && (Math.abs(deltaY) < 10.0F)) {
          break;
        }
        imageLoadedCallback3.handler.removeCallbacks(imageLoadedCallback3.longPressRunnable);
        // Visibility 0 is VISIBLE: while the zoom panel shows, a move pans the magnifier instead
        // of dragging the card.
        if (imageLoadedCallback3.zoomView.getVisibility() == 0)
        {
          float touchX = motionEvent.getX();
          float touchY = motionEvent.getY();
          if (imageLoadedCallback3.zoomView.getTranslationX() == 0.0F)
          {
            if ((touchX < imageLoadedCallback3.zoomView.getWidth()) && (touchY < imageLoadedCallback3.zoomView.getHeight()))
            {
              View zoomView = imageLoadedCallback3.zoomView;
              zoomView.setTranslationX(imageLoadedCallback3.screenWidth - zoomView.getWidth());
            }
          } else if ((touchX > imageLoadedCallback3.screenWidth - imageLoadedCallback3.zoomView.getWidth()) && (touchY < imageLoadedCallback3.zoomView.getHeight())) {
            imageLoadedCallback3.zoomView.setTranslationX(0.0F);
          }
          RectF inHand = imageLoadedCallback3.imageRect;
          if ((inHand != null) && (inHand.contains(touchX, touchY)))
          {
            // The finger is normalised to 0..1 inside the image bounds; for example, x 540 in a
            // rect from 290 to 790 gives 0.5.
            float relativeX = (touchX - imageLoadedCallback3.imageRect.left) / imageLoadedCallback3.imageRect.width();
            float relativeY = (touchY - imageLoadedCallback3.imageRect.top) / imageLoadedCallback3.imageRect.height();
            imageLoadedCallback3.updateZoom(relativeX, relativeY);
          }
          break;
        }
        // Otherwise the touched view follows the finger and tilts by deltaX/40 degrees, so 200 px
        // gives 5 degrees.
        view.setTranslationX(deltaX);
        view.setTranslationY(deltaY);
        view.setRotation(deltaX / 40.0F);
        // The hint on the side being swiped toward gets deltaX/200 - 0.2, clamped at 0, while the
        // other hint gets 0. It starts to show after 40 px and reaches 0.8 at 200 px.
        imageLoadedCallback3.rightSwipeHintView.setAlpha(swipeRight ? Math.max(0.0F, deltaX / 200.0F - 0.2F) : 0.0F);
        imageLoadedCallback3.leftSwipeHintView.setAlpha(swipeRight ? 0.0F : Math.max(0.0F, -deltaX / 200.0F - 0.2F));
        // Below the 200 px commit point, the button on the side being left fades as 1 - |dx|/200
        // and the one swiped toward grows by |dx|/2000. At 100 px to the right, the left button
        // has alpha 0.5 and the right one scale 1.05.
        if (Math.abs(deltaX) < 200.0F)
        {
          float fadeAlpha = 1.0F - Math.abs(deltaX) / 200.0F;
          float growScale = 1.0F + (swipeRight ? deltaX : -deltaX) / 2000.0F;
          imageLoadedCallback3.leftActionView.setAlpha(swipeRight ? fadeAlpha : 1.0F);
          imageLoadedCallback3.rightActionView.setAlpha(swipeRight ? 1.0F : fadeAlpha);
          if (swipeRight)
          {
            imageLoadedCallback3.rightActionView.setScaleX(growScale);
            imageLoadedCallback3.rightActionView.setScaleY(growScale);
          } else
          {
            imageLoadedCallback3.leftActionView.setScaleX(growScale);
            imageLoadedCallback3.leftActionView.setScaleY(growScale);
          }
        } else
        {
          // Past 200 px, the button on the swiped-toward side is fully shown and the other is
          // hidden.
          imageLoadedCallback3.leftActionView.setAlpha(swipeRight ? 0.0F : 1.0F);
          imageLoadedCallback3.rightActionView.setAlpha(swipeRight ? 1.0F : 0.0F);
        }
        break;
      // Up, cancel, or pointer 0 going up ends the gesture and removes any long press still
      // pending.
      case 1: 
      case 3: 
      case 6: 
        imageLoadedCallback3.isTouching = false;
        LongPressRunnable pendingLongPress = imageLoadedCallback3.longPressRunnable;
        if (pendingLongPress != null) {
          imageLoadedCallback3.handler.removeCallbacks(pendingLongPress);
        }
        boolean swipedRight;
        // If the zoom panel was open, the release only hides it (4 is INVISIBLE) and puts it back
        // at the left; no swipe decision is made and the down point keeps its value.
        if (imageLoadedCallback3.zoomView.getVisibility() == 0)
        {
          imageLoadedCallback3.zoomView.setVisibility(4);
          imageLoadedCallback3.zoomView.setTranslationX(0.0F);
        } else
        {
          float releaseDeltaX = motionEvent.getRawX() - imageLoadedCallback3.downRawX;
          float releaseDistance = Math.abs(releaseDeltaX);
          if (releaseDeltaX > 0.0F) {
            swipedRight = true;
          } else {
            swipedRight = false;
          }
          // The same 200 px threshold as the move branch decides the outcome: the card leaves by a
          // full screen width on the swiped side and fades out while the next card grows from 0.9
          // to 1.
          if (releaseDistance >= 200.0F)
          {
            // Swipe far enough: fly the card out and bring up the next one
            ObjectAnimator nextScaleX = ObjectAnimator.ofFloat(imageLoadedCallback3.nextCardView, "scaleX", new float[] { 0.9F, 1.0F });
            ObjectAnimator nextScaleY = ObjectAnimator.ofFloat(imageLoadedCallback3.nextCardView, "scaleY", new float[] { 0.9F, 1.0F });
            View card = imageLoadedCallback3.cardView;
            String str = "translationX";
            float[] targetValues = new float[1];
            int screenWidth = imageLoadedCallback3.screenWidth;
            float targetX;
            if (!swipedRight) {
              targetX = -screenWidth;
            } else {
              targetX = screenWidth;
            }
            targetValues[0] = targetX;
            ObjectAnimator cardTranslationX = ObjectAnimator.ofFloat(card, str, targetValues);
            ObjectAnimator cardAlpha = ObjectAnimator.ofFloat(imageLoadedCallback3.cardView, "alpha", new float[] { 0.0F });
            AnimatorSet dismissSet = new AnimatorSet();
            dismissSet.playTogether(new Animator[] { cardTranslationX, cardAlpha, nextScaleX, nextScaleY });
            dismissSet.setDuration(200L);
            SwipeCleanOperationActivity.SwipeOutAnimatorListener swipeOutListener = new SwipeCleanOperationActivity.SwipeOutAnimatorListener(imageLoadedCallback3, swipedRight);
            dismissSet.addListener(swipeOutListener);
            dismissSet.start();
          } else
          {
            // Short of the threshold, the card springs back to zero translation and rotation over
            // 200 ms while both hints fade out.
            ObjectAnimator rightHintAlpha = ObjectAnimator.ofFloat(imageLoadedCallback3.rightSwipeHintView, "alpha", new float[] { 0.0F });
            ObjectAnimator leftHintAlpha = ObjectAnimator.ofFloat(imageLoadedCallback3.leftSwipeHintView, "alpha", new float[] { 0.0F });
            ObjectAnimator cardTranslationX = ObjectAnimator.ofFloat(imageLoadedCallback3.cardView, "translationX", new float[] { 0.0F });
            ObjectAnimator cardTranslationY = ObjectAnimator.ofFloat(imageLoadedCallback3.cardView, "translationY", new float[] { 0.0F });
            ObjectAnimator cardRotation = ObjectAnimator.ofFloat(imageLoadedCallback3.cardView, "rotation", new float[] { 0.0F });
            AnimatorSet restoreSet = new AnimatorSet();
            restoreSet.playTogether(new Animator[] { cardTranslationX, cardTranslationY, cardRotation, rightHintAlpha, leftHintAlpha });
            restoreSet.setDuration(200L);
            SwipeCleanOperationActivity.RestoreAnimatorListener restoreListener = new SwipeCleanOperationActivity.RestoreAnimatorListener(imageLoadedCallback3);
            restoreSet.addListener(restoreListener);
            restoreSet.start();
          }
          // In both outcomes the two action buttons return to alpha 1 and scale 1, undoing the
          // fading and growth applied during the move.
          ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(imageLoadedCallback3.leftActionView, "alpha", new float[] { 1.0F });
          ObjectAnimator leftScaleX = ObjectAnimator.ofFloat(imageLoadedCallback3.leftActionView, "scaleX", new float[] { 1.0F });
          ObjectAnimator leftScaleY = ObjectAnimator.ofFloat(imageLoadedCallback3.leftActionView, "scaleY", new float[] { 1.0F });
          ObjectAnimator rightAlpha = ObjectAnimator.ofFloat(imageLoadedCallback3.rightActionView, "alpha", new float[] { 1.0F });
          ObjectAnimator rightScaleX = ObjectAnimator.ofFloat(imageLoadedCallback3.rightActionView, "scaleX", new float[] { 1.0F });
          ObjectAnimator rightScaleY = ObjectAnimator.ofFloat(imageLoadedCallback3.rightActionView, "scaleY", new float[] { 1.0F });
          AnimatorSet buttonsSet = new AnimatorSet();
          buttonsSet.playTogether(new Animator[] { leftAlpha, leftScaleX, leftScaleY, rightAlpha, rightScaleX, rightScaleY });
          buttonsSet.setDuration(200L);
          SwipeCleanOperationActivity.ResetButtonsAnimatorListener resetListener = new SwipeCleanOperationActivity.ResetButtonsAnimatorListener(imageLoadedCallback3);
          buttonsSet.addListener(resetListener);
          buttonsSet.start();
          // The stored down point is set to -1 once a swipe release has been handled.
          imageLoadedCallback3.downRawX = -1.0F;
          imageLoadedCallback3.downRawY = -1.0F;
        }
        break;
      }
      break;
    // getAction is not masked here, so extra-finger down and up codes carry index bits and fall to
    // default.
    case 2: 
      BeforeAfterSlider callback2 = (BeforeAfterSlider) target;
      int action = motionEvent.getAction();
      switch (action)
      {
      default: 
        break;
      case 0: 
        // Down stores the start point that the move step measures dx and dy from.
        callback2.lastX = motionEvent.getX();
        callback2.lastY = motionEvent.getY();
        break;
      case 2: 
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        float dx = x - callback2.lastX;
        float dy = y - callback2.lastY;
        // Only the horizontal part goes to dragBy; its returned amount is added to the compare
        // view's slider offset below.
        float temp = callback2.dragBy(dx);
        float travelOffset = callback2.thumbView.getTranslationY();
        // position is how far above rest the thumb would sit after dy, and dy is rewritten to keep
        // it between lowerBound and upperBound. Example: translation -30 and dy -50 give 80; with
        // upperBound 60, dy becomes -30 and the thumb lands at -60.
        float position = -travelOffset - dy;
        // Keep the thumb within its vertical bounds
        if (position > callback2.upperBound)
        {
          dy = -callback2.upperBound - travelOffset;
        } else if (position < callback2.lowerBound)
        {
          dy = -callback2.lowerBound - travelOffset;
        }
        callback2.thumbView.setTranslationY(travelOffset + dy);
        BeforeAfterSlider.Listener callback = callback2.listener;
        if (callback != null)
        {
          // The listener must be a v0_2 whose b field is the compare view; the offset is written
          // to both the image and the text indicator so they stay in step.
          BeforeAfterCompareView compareView = (BeforeAfterCompareView) ((v0_2) callback).b;
          float offset = compareView.imageView.getSliderOffset() + temp;
          compareView.imageView.setSliderOffset(offset);
          compareView.textIndicator.setSliderPosition(offset);
        }
        break;
      case 1: 
        // Up counts as a click on the slider, and this branch returns true for every event so the
        // slider keeps the gesture.
        callback2.performClick();
        break;
      }
      return true;
    // Types 1 and 0 leave consuming to the static helpers and return their result.
    case 1: 
      return w3_2.b((w3_2) target, view, motionEvent);
    case 0: 
      return InMobiAdActivity.b((InMobiAdActivity) target, view, motionEvent);
    }
    // The swipe branch always consumes the event, including skipped pointers and moves inside the
    // dead zone.
    return true;
  }
}
