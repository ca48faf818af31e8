/*
 * Runs one deferred job chosen by id, each casting the four stored objects to the types that id
 * needs. Ids 0, 1 and 7 deliver media load events, and ids 2 to 5 hand the four values to static
 * helpers. Id 6 ends a pending foreground-service start that ran out of time. Any other id saves
 * base64 data as a file in the public Downloads folder and registers it as a completed download.
 */
package app.async.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;
import android.view.ViewGroup;

import app.foreground.FileStats;
import app.foreground.MediaScanUtils;
import app.foreground.ServiceStarter;
import androidx.media3.exoplayer.source.MediaSource;
import app.task.MediaSourceDispatcher;

import browser.DownloadController;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.A7;
import com.inmobi.media.L4;
import com.inmobi.media.Oc;
import com.inmobi.media.Pc;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import logging.Logger;

import org.json.JSONObject;

import util.IoUtils;

public final class TimeoutTask implements Runnable {
   public final Object a;
   public final Object b;
   public final Object c;
   public final Object d;
   public final int id;

   public TimeoutTask(Object a, Object b, Object c, Object d, int id) {
      this.id = id;
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
   }

   @Override
   public final void run() {
      switch (this.id) {
         case 0: {
            androidx.media3.exoplayer.k_2.a_2 forwardingListener = (androidx.media3.exoplayer.k_2.a_2) this.a;
            Pair pair = (Pair) this.b;
            LoadEventInfo loadInfo = (LoadEventInfo) this.c;
            MediaLoadData mediaLoad = (MediaLoadData) this.d;
            // The dispatcher is reached through the stored listener only when the job runs. The
            // pair must hold an Integer and a MediaPeriodId.
            forwardingListener.this$0.h.dispatchLoadEvent((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, loadInfo, mediaLoad);
            return;
         }
         case 1: {
            MediaSourceDispatcher.ListenerHolder holder = (MediaSourceDispatcher.ListenerHolder) this.a;
            MediaSourceDispatcher dispatcher = (MediaSourceDispatcher) this.b;
            LoadEventInfo loadInfo = (LoadEventInfo) this.c;
            MediaLoadData mediaLoad = (MediaLoadData) this.d;
            // The load-completed event goes to the holder's listener, together with the holder's
            // handler.
            dispatcher.deliverLoadCompleted(holder.listener, holder.handler, loadInfo, mediaLoad);
            return;
         }
         case 2:
            com.applovin.impl.mediation.g_2.l((com.applovin.impl.mediation.g_2) this.a, (ViewGroup) this.b,
                  (androidx.lifecycle.h_2) this.c, (Activity) this.d);
            return;
         case 3:
            A7.a((String) this.a, (A7) this.b, (JSONObject) this.c, (String) this.d);
            return;
         case 4:
            Oc.b((com.inmobi.media.h_2) this.a, (AdConfig) this.b, (Pc) this.c, (L4) this.d);
            return;
         case 5:
            IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.a, (JSONObject) this.b,
                  (NativeAdSmashListener) this.c, (String) this.d);
            return;
         case 6: {
            ServiceStarter starter = (ServiceStarter) this.a;
            String key = (String) this.b;
            Intent intent = (Intent) this.c;
            ServiceStarter.ResultCallback callback = (ServiceStarter.ResultCallback) this.d;
            // remove returns non-null only while the key is still pending, so the timeout reports
            // failure once and does nothing if the key was already removed.
            if (starter.pendingStarts.remove(key) != null) {
               String message = "==> doStartForegroundService, timeout: " + intent;
               ServiceStarter.logger.debug(message);
               callback.onResult(false);
            }
            return;
         }
         case 7:
            MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) this.a,
                  (MediaSourceEventListener) this.b, (LoadEventInfo) this.c, (MediaLoadData) this.d);
            return;
         default: {
            DownloadController controller = (DownloadController) this.a;
            String fileName = (String) this.b;
            String base64Data = (String) this.c;
            String mimeType = (String) this.d;
            Logger log = DownloadController.LOG;
            controller.getClass();
            // The file name goes through a helper before the file is placed in the public
            // Downloads directory. Any existing file at that path is deleted first.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                  com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.F(fileName));
            FileStats.deleteIfExists(file);
            OutputStream stream = null;
            try {
               // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
               // the catch below logs.
               byte[] bytes = Base64.decode(base64Data, 0);
               // java.nio.file.Files is available only from API 26, so older devices fall back to
               // FileOutputStream.
               if (Build.VERSION.SDK_INT >= 26) {
                  stream = Files.newOutputStream(file.toPath());
               } else {
                  stream = new FileOutputStream(file);
               }
               stream.write(bytes);
               MediaScanUtils.scanFile(controller.context, file.getAbsolutePath());
               // The file is registered with the download manager as scannable and with a
               // notification, using the file name as both title and description.
               controller.downloadManager.addCompletedDownload(fileName, fileName, true, mimeType, file.getAbsolutePath(), file.length(), true);
               // Posted only after every earlier step has succeeded; any exception skips it.
               controller.handler.post(new io.bidmachine.media3.exoplayer.video.f_2(8, controller, file));
            } catch (Exception error) {
               // Errors are logged and not rethrown, so a failed save leaves no trace beyond this
               // log line.
               DownloadController.LOG.error(null, error);
            } finally {
               // The stream is closed on both the success and the failure path.
               IoUtils.close(stream);
            }
            return;
         }
      }
   }
}
