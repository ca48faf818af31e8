/*
 * Receives the finished FCM token fetch and, on success, stores the token on the debug activity
 * and shows it in the push token row.
 */
package app.ui.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.analytics.Logger2;

import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;

// Shows the FCM registration token on the debug screen once it has been fetched.
public final class FcmTokenListener implements OnCompleteListener
{
	public final MiscInfoDebugActivity activity;
	
	public FcmTokenListener(MiscInfoDebugActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onComplete(Task task)
	{
		MiscInfoDebugActivity activity = this.activity;
		boolean successful = task.isSuccessful();
		Logger2 logger = MiscInfoDebugActivity.LOGGER;
		// On failure only the exception is logged, and the stored token keeps its previous value.
		if(!successful)
		{
			logger.error("Fetching FCM registration token failed", task.getException());
		}
		else
		{
			String result = (String) task.getResult();
			android.support.v4.media.a_2.u("Refreshed token: ", result, logger);
			activity.pushInstanceToken = result;
			// The token is stored even when the activity is finishing; only the row update is
			// skipped then.
			if(!activity.isFinishing())
			{
				activity.pushTokenItem.setComment(activity.pushInstanceToken);
			}
		}
	}
}
