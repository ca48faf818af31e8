/*
 * Runs one of three deferred jobs selected by id, each casting a, b and c to the types that id
 * needs. Id 0 forwards a session-acquired report with c as its int. Id 1 feeds one file scan
 * result into the antivirus screen and treats c as progress, where 100 or more finishes the file
 * stage. Any other id compresses a preview image with c passed to the compressor, records the
 * smaller of the compressed and original files on the image, and then posts a follow-up task to
 * the presenter's main handler.
 */
package app.async.dispatch;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import antivirus2.ScanController;

import app.antivirus.ui.AntivirusMainView;
import app.foreground.FileStats;
import app.photo.PhotoCompressor;
import androidx.media3.exoplayer.source.MediaSource;

import gallery.model.ImageModel;

import java.io.File;
import java.util.ArrayList;

import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.jalrivia.ui.presenter.JalriViaPreviewPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.StringUtils;

public final class MultiTaskRunnable implements Runnable {
   public final Object a;
   public final Object b;
   public final int c;
   public final int id;

   public MultiTaskRunnable(Object a, Object b, int c, int id) {
      this.id = id;
      this.a = a;
      this.b = b;
      this.c = c;
   }

   @Override
   public final void run() {
      File file = null;
      String title = null;
      int value = this.c;
      Object second = this.b;
      Object first = this.a;
      switch (this.id) {
         case 0: {
            androidx.media3.exoplayer.k_2.a_2 forwardingListener = (androidx.media3.exoplayer.k_2.a_2) first;
            Pair pair = (Pair) second;
            // The dispatcher is reached through the stored listener only when the job runs, not
            // when it is built.
            forwardingListener.this$0.h.dispatchSessionAcquired((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, value);
            return;
         }
         case 1: {
            ScanController.ScanListenerImpl scanListener = (ScanController.ScanListenerImpl) first;
            ScanResult result = (ScanResult) second;
            ScanController controller = scanListener.controller;
            // With no callback attached, the whole result is dropped, including progress and the
            // finish step.
            if (controller.callback != null) {
               ArrayList threatList = controller.threatList;
               if (result != null) {
                  // A result counts as a threat only in scan state 2 with a score above 6. A score
                  // of 7 is added to the list; a score of 6 is not.
                  if (result.scanState == 2) {
                     int score = result.score;
                     if (score > 6) {
                        ScanController.LOGGER.debug("Found threat of file, score: " + score);
                        String summary = result.summary;
                        String detail = result.detail;
                        String virusName = result.virusName;
                        threatList.add(new VirusRiskThreatData(R.drawable.ic_vector_file_virus, summary, detail, 8, virusName));
                        ScanController.ScanCallback callback = controller.callback;
                        int size = threatList.size();
                        // The callback is assumed to be an AntivirusMainPresenter.ScanListener.
                        // Each view use is null-checked because the presenter may have no view
                        // attached.
                        AntivirusMainView threatView = (AntivirusMainView) ((AntivirusMainPresenter.ScanListener) callback).presenter.view;
                        if (threatView != null) {
                           threatView.showThreatCount(size);
                        }

                        ScanController.ScanCallback levelCallback = controller.callback;
                        // The risk level is the count of file threats found so far.
                        int level = threatList.size();
                        AntivirusMainPresenter presenter = ((AntivirusMainPresenter.ScanListener) levelCallback).presenter;
                        AntivirusMainView levelView = presenter.view;
                        if (levelView != null) {
                           presenter.onIssueCountChanged(level);
                           levelView.showLevel(level);
                        }
                     }
                  }

                  // The title is taken from every non-null result, threat or not, and is shown
                  // only if it is non-empty.
                  title = result.summary;
               }

               AntivirusMainPresenter.ScanListener progressListener = (AntivirusMainPresenter.ScanListener) controller.callback;
               AntivirusMainView progressView = (AntivirusMainView) progressListener.presenter.view;
               if (progressView != null) {
                  // Progress is mapped through the helper, with 4 as the first argument and c as
                  // the second.
                  progressView.showProgress(progressListener.progressHelper.calculateScore(4, value));
                  if (!TextUtils.isEmpty(title)) {
                     progressView.showTitle(title);
                  }
               }

               // When c reaches 100 or more, the final threat count is shown and progress is
               // pinned to the helper's value for 100, even if c was larger.
               if (value >= 100) {
                  ScanController.LOGGER.debug("Found file risk size: " + threatList.size());
                  ScanController.ScanCallback finishCallback = controller.callback;
                  int size = threatList.size();
                  AntivirusMainPresenter.ScanListener finishListener = (AntivirusMainPresenter.ScanListener) finishCallback;
                  AntivirusMainView finishView = (AntivirusMainView) finishListener.presenter.view;
                  if (finishView != null) {
                     finishView.showFileRiskCount(size);
                     finishView.showProgress(finishListener.progressHelper.calculateScore(4, 100));
                  }
               }
            }
            return;
         }
         default: {
            JalriViaPreviewPresenter presenter = (JalriViaPreviewPresenter) first;
            ImageModel image = (ImageModel) second;
            PhotoCompressor compressor = presenter.photoCompressor;
            // Dereferences the compressor, so a null one fails before any file work is done.
            compressor.getClass();
            Bitmap.CompressFormat format = PhotoCompressor.toCompressFormat(image);
            String path = image.path;
            File source = new File(path);
            File externalCacheDir = compressor.context.getExternalCacheDir();
            // The cache folder resolves to ora/photo_compress under the external cache directory
            // and is created if it is missing.
            File cacheDir = new File(externalCacheDir, "ora");
            if (!TextUtils.isEmpty("photo_compress")) {
               cacheDir = new File(cacheDir, "photo_compress");
            }

            FileStats.ensureDirectory(cacheDir);
            long idKey = image.id + 45L;
            // lastModified and idKey are both long, so they are added together before the string
            // is built. For example, lastModified 1000, id 5 (idKey 50), length 2000 and c 80 give
            // "1050-2000-80".
            String cacheName = source.lastModified() + idKey + "-" + source.length() + "-" + value;
            File cacheFile = new File(cacheDir, cacheName);
            // An existing file with the same name is reused. Otherwise compression runs, and it
            // must report success for the file to be used.
            if (cacheFile.exists() || PhotoCompressor.compressImage(path, value, cacheFile, format)) {
               file = cacheFile;
            } else {
               String message = StringUtils.concat("Fail to compress image for preview: ", path);
               PhotoCompressor.LOG.error(message, null);
            }

            // If compression failed, the image's compressed fields are left as they were.
            if (file != null) {
               long length = file.length();
               long size = image.size;
               // The compressed copy is kept only when it is strictly smaller. Otherwise the
               // original path and size are recorded as the compressed result.
               if (length < size) {
                  image.compressedPath = file.getAbsolutePath();
                  image.compressedSize = file.length();
               } else {
                  image.compressedPath = path;
                  image.compressedSize = size;
               }
            }

            // The follow-up task is posted in every case, including failed compression.
            presenter.mainHandler.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(11, presenter, image));
            return;
         }
      }
   }
}
