/*
 * Passes each PixelCopy completion result, along with the stored owner and optional handler, to
 * the static y9_2.a.
 */
package app.callback

import android.view.PixelCopy
import com.inmobi.media.y9_2
import kotlin.jvm.internal.d0_2

class PixelCopyFinishedListener(val owner: d0_2, val handler: y9_2?) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        y9_2.a(owner, handler, result)
    }
}
