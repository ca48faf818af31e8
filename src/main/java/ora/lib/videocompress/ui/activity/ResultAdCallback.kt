package ora.lib.videocompress.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velvotra.core.AdsManager
import java.util.function.Consumer

class ResultAdCallback(
    val activity: VideoCompressingActivity,
    val callback: Consumer<Boolean>
): AdsManager.InterstitialAdShowCallback {
    override fun onAdShowed() {
        // The observer removes itself on its first callback, so the consumer gets true only once
        // for each ad shown.
        // It fires when the screen resumes after the ad.
        activity.getLifecycle().addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_RESUME) {
                    return
                }
                activity.getLifecycle().removeObserver(this)
                callback.accept(true)
            }

        })
    }

    /**
     * Reports failure right away, without waiting on the lifecycle.
     */
    override fun onAdFailedToShow(adError: String?) {
        callback.accept(false)
    }
}
