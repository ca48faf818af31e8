/*
 * LinearLayout that keeps every touch from its children. onInterceptTouchEvent always returns
 * true, so each gesture goes to this layout's own onTouchEvent instead.
 */
package ora.lib.whatsappcleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoDispatchLinearLayout extends LinearLayout {
  public NoDispatchLinearLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    return true;
  }
}
