package ora.lib.videocompress.ui.activity

import androidx.lifecycle.c
import androidx.lifecycle.n_2
import com.velvotra.core.AdsManager
import java.util.function.Consumer

class ResultAdCallback(
    val activity: VideoCompressingActivity,
    val callback: Consumer<Boolean>
): AdsManager.AdShowCallback {
    override fun onAdShowed() {
        // The observer removes itself on its first callback, so the consumer gets true only once
        // for each ad shown.
        activity.getLifecycle().a(object : c {
            override fun i(owner: n_2) {
                activity.getLifecycle().c(this)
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
