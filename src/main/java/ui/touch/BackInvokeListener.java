/*
 * Forwards a back-invoked event to the static handler of one of two fullscreen ad activities. Type
 * 0 goes to InMobiAdActivity and any other type to FullScreenActivity, and the stored activity
 * must be of the matching class.
 */
package ui.touch;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;

import io.bidmachine.rendering.ad.fullscreen.FullScreenActivity;

public final class BackInvokeListener
  implements OnBackInvokedCallback
{
  public final int type;
  public final Activity activity;
  
  public BackInvokeListener(Activity activity, int type)
  {
    this.type = type;
    this.activity = activity;
  }
  
  public final void onBackInvoked()
  {
    switch (type)
    {
    default: 
      FullScreenActivity.a((FullScreenActivity) activity);
      break;
    case 0: 
      InMobiAdActivity.a((InMobiAdActivity) activity);
    }
  }
}
