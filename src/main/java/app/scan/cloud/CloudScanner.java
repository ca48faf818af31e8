/*
 * Wraps a cloud scan client and offers blocking scans of installed apps and of file paths. The
 * constructor builds one client bound to the application context and the main looper, then
 * rewrites the client's shared preferences. Each scan converts its input and starts the client's
 * task on a new thread. It then waits on a one-count latch that the matching callback releases on
 * finish, cancel or error, and returns the list that callback filled. cancel only raises a flag on
 * the same client the running task holds.
 */
package app.scan.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import gt.AntivirusScanTask;

import app.analytics.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import app.ralvorio.AppScanTask;
import app.ralvorio.MessageHandler;
import app.ralvorio.RalvoRioClient;
import app.ralvorio.FileScanTask;

import app.data.model.ItemLabels;

public final class CloudScanner extends u3.ContextHolder {
    public static final Logger2 log = Logger2.create(CloudScanner.class);
    public final RalvoRioClient client;

    public CloudScanner(Context context) {
        super(context);
        Context ownerContext = (Context) this.context;
        Context applicationContext = ownerContext.getApplicationContext();
        // The owner's simple class name goes into a static field, so the last CloudScanner
        // constructed sets it for every client.
        RalvoRioClient.callerName = ownerContext.getClass().getSimpleName();
        com.trustlook.sdk.data.d_2 region = com.trustlook.sdk.data.d_2.INTL;
        RalvoRioClient ralvoRioClient = new RalvoRioClient();
        ralvoRioClient.scannedCount = 0;
        ralvoRioClient.totalCount = 0;
        ralvoRioClient.cancelled = Boolean.FALSE;
        ralvoRioClient.handler = new MessageHandler(ralvoRioClient, Looper.getMainLooper());
        ralvoRioClient.context = applicationContext;
        ralvoRioClient.region = region;
        // The request id comes from the static region table, looked up with the INTL region chosen
        // above.
        ralvoRioClient.requestId = (String) RalvoRioClient.regionUrls.get(region);
        ralvoRioClient.scanMode = 7000;
        ralvoRioClient.maxRetries = 10000;

        // Reset the SDK preferences, keeping only the key expiry.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0);
        // key_expire is read before clearing, defaulting to 0, so it survives the reset below.
        long longValue = sharedPreferences.getLong("key_expire", 0L);
        // commit() writes synchronously, so the clear completes before the values below are
        // written.
        sharedPreferences.edit().clear().commit();
        applicationContext.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit().putLong("key_expire", longValue).commit();
        applicationContext.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit().putInt("client_region", 0).commit();
        // The values held in scanMode and maxRetries are persisted as the connection and socket
        // timeouts.
        applicationContext.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit().putInt("client_connection_timeout", ralvoRioClient.scanMode).commit();
        applicationContext.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit().putInt("client_socket_timeout", ralvoRioClient.maxRetries).commit();
        this.client = ralvoRioClient;
    }

    public final ArrayList scanApps(ArrayList<ItemLabels> apps, ScanListener scanListener) {
        log.debug("==> scanApps");
        ArrayList pkgInfoList = new ArrayList();
        Iterator<ItemLabels> it = apps.iterator();
        while (it.hasNext()) {
            ItemLabels next = it.next();
            com.trustlook.sdk.data.c pkgInfo = new com.trustlook.sdk.data.c();
            // ItemLabels from VirusScanner: title is the package name, subtitle the APK md5 and
            // summary the APK path.
            pkgInfo.a = next.title;
            pkgInfo.c = next.subtitle;
            pkgInfo.b = next.summary;
            pkgInfoList.add(pkgInfo);
        }
        ArrayList scanResults = new ArrayList();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AppScanCallback appScanCallback = new AppScanCallback(this, scanListener, pkgInfoList.size(), countDownLatch, scanResults);
        RalvoRioClient ralvoRioClient = this.client;
        // getClass() throws NullPointerException here if the client is null, before any thread
        // starts.
        ralvoRioClient.getClass();
        new Thread(new AppScanTask(ralvoRioClient, appScanCallback, pkgInfoList)).start();
        try {
            // Blocks the calling thread until the callback counts down. The callback adds results
            // before countDown, which makes them visible here once await returns.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the wait ends early and the list is returned as it stands, possibly
            // empty while the scan thread keeps running.
            log.error(null, e);
        }
        return scanResults;
    }

    public final ArrayList scanFiles(ArrayList<String> paths, AntivirusScanTask.FileScanListener fileScanListener) {
        ArrayList scanResults = new ArrayList();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        FileScanCallback fileScanCallback = new FileScanCallback(this, fileScanListener, countDownLatch, scanResults);
        RalvoRioClient ralvoRioClient = this.client;
        ralvoRioClient.getClass();
        new Thread(new FileScanTask(ralvoRioClient, fileScanCallback, paths)).start();
        try {
            // Same blocking wait as scanApps, released by FileScanCallback.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error(null, e);
        }
        return scanResults;
    }

    public final void cancel() {
        log.debug("==> cancel");
        // Nothing in this class sets the flag back to FALSE after the constructor.
        this.client.cancelled = Boolean.TRUE;
    }
}
