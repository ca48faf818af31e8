/*
 * Scans installed packages for threats by hashing each package file and then resolving the hashes
 * in stages: first a virus scan server lookup, then a third-party scanner for whatever the server
 * left unresolved. scanPackages runs these stages in order. It first hands earlier rows from the
 * scan_result table to the hashing stage together with the pending list, and it runs hashing,
 * lookups and report uploads on TaskRunner pools, waiting for each pool before going on. Packages
 * that get a server verdict are removed from the pending list and the md5 map so the third-party
 * stage skips them, and new verdicts are saved to ScanResultStore. The nested task classes each
 * wrap one unit of that work: hashing one package, or one lookup or upload call to the cloud
 * reporter.
 */
package app.virusscan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import ui.layout.MiscHelper;

import com.applovin.impl.g9_2;

import util.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.analytics.TaskRunner;

import app.ralvorio.InterestStore;

import app.data.model.ItemDetail;
import app.data.model.ItemGroup;
import app.data.model.ItemLabels;

import database.DatabaseHelper;


import app.foreground.BufferPool;

import app.holder.StoreHolder;

import app.remoteconfig.ConfigKey;
import app.remoteconfig.RemoteConfig;

import app.scan.cloud.CloudScanner;
import app.scan.cloud.ScanListener;

import app.scanresult.ScanDatabaseHelper;

import app.scanstore.ScanResultStore;

import app.storage2.RecycleBinDao;

import app.utils.AppUtils;

import updater.PatternUpdater;

import ora.lib.common.avengine.model.ScanResult;

public final class VirusScanner {

    public static final Logger2 logger = Logger2.forClass(VirusScanner.class);

    private static final String DATABASE_NAME = "virusscan.db";
    private static final int VIRUS_SCAN_VERSION = 1;

    public final Context context;
    public final RecycleBinDao detector;
    public final CloudScanner thirdPartyScanner;
    public final ScanResultStore scanResultStore;
    public final StoreHolder cloudReporter;

    public final Handler handler;
    public final AntivirusComponent patternDao;
    public final PatternUpdater patternUpdater;

    public static volatile VirusScanner instance;

    public VirusScanner(Context context) {
        this.context = context.getApplicationContext();
        // Double-checked creation of the shared ScanDatabaseHelper. The unlocked check skips the
        // lock once the helper exists, and the locked check stops two threads from both creating
        // it, so every scanner shares one helper for virusscan.db version 1.
        if (ScanDatabaseHelper.instance == null) {
            synchronized (ScanDatabaseHelper.class) {
                if (ScanDatabaseHelper.instance == null) {
                    ScanDatabaseHelper.instance = new ScanDatabaseHelper(context, DATABASE_NAME, VIRUS_SCAN_VERSION);
                }
            }
        }
        ScanDatabaseHelper databaseHelper = ScanDatabaseHelper.instance;
        // The store is wired by hand: its database helper and application context are set directly
        // before any use.
        ScanResultStore store = new ScanResultStore();
        store.dbHelper = databaseHelper;
        store.context = context.getApplicationContext();
        this.scanResultStore = store;
        this.detector = new RecycleBinDao(context, 0);
        // Type 0 is the antivirus database, which also holds the pattern table.
        this.patternDao = this.detector;
        this.patternUpdater = new PatternUpdater(this.context);
        this.thirdPartyScanner = new CloudScanner(context);
        // Same double-checked creation for the shared StoreHolder, whose api object the lookup and
        // upload tasks call.
        if (StoreHolder.instance == null) {
            synchronized (StoreHolder.class) {
                if (StoreHolder.instance == null) {
                    StoreHolder.instance = new StoreHolder(context);
                }
            }
        }
        this.cloudReporter = StoreHolder.instance;
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one, and every toast runnable posted by scanPackages runs
        // on that thread.
        this.handler = new Handler();
    }

    // Calculates the uppercase hex MD5 digest of the file, reading it with a buffer from the pool.
    public static String computeMd5(File file, BufferPool pool) {
        final MessageDigest digest;
        // Returns an empty string instead of throwing when MD5 is unavailable or the file cannot
        // be opened, whereas read errors surface as RuntimeException.
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            logger.error("Exception while getting Digest", e);
            return "";
        }
        final FileInputStream fis;
        // The file is opened before a buffer is taken, so a failure to open returns without
        // claiming a pool entry.
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            logger.error("Exception while getting FileInputStream", e);
            return "";
        }
        byte[] buf;
        // Scanning the pool and setting inUse both happen under the pool's monitor, so two hashing
        // threads cannot claim the same free entry.
        synchronized (pool) {
            // Take the first free pooled buffer, or make a new one and pool it while there is room.
            BufferPool.BufferEntry entry = null;
            Iterator iterator = pool.entries.iterator();
            while (iterator.hasNext()) {
                BufferPool.BufferEntry candidate = (BufferPool.BufferEntry) iterator.next();
                if (!candidate.inUse) {
                    entry = candidate;
                    break;
                }
            }
            if (entry == null) {
                entry = new BufferPool.BufferEntry();
                entry.inUse = true;
                entry.data = new byte[pool.bufferSize];
                // When the pool is already at capacity, the new buffer serves only this call and
                // is not pooled, though it is still passed to pool.release afterwards.
                if (pool.entries.size() < pool.capacity) {
                    pool.entries.add(entry);
                }
            } else {
                entry.inUse = true;
            }
            buf = entry.data;
        }
        try {
            int n;
            while ((n = fis.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            byte[] md5Bytes = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5Bytes);
            // BigInteger drops leading zero bits, so a digest whose first byte is 0x0A prints as
            // 31 hex digits. %32s left-pads it with a space, which becomes '0', restoring the
            // fixed 32-character form before upper-casing.
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0').toUpperCase(Locale.US);
        } catch (IOException e) {
            // Rethrown unchecked; PackageInfoTask catches it and records an empty md5.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            // Runs on success and on failure alike, handing the buffer back to the pool and
            // closing the stream.
            pool.release(buf);
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Returns the shared result list, which is also handed to the hashing callback, with server
     * and third-party verdicts appended. listener gets per-hit progress and a final 100 on each
     * early return or when both remote stages are off; after the remote stages it gets onTotal
     * instead.
     */
    public final ArrayList<ScanResult> scanPackages(List<PackageInfo> packages, final ScanListener listener) {
        ScanResultStore store = scanResultStore;
        // Loads at most the 2000 newest rows, by _id descending, into a map keyed by md5. When two
        // rows share an md5, the one read later (the older one) overwrites the earlier.
        Cursor cursor = ((DatabaseHelper) store.dbHelper).getReadableDatabase()
                .query("scan_result", null, null, null, null, null, "_id DESC", String.valueOf(2000));
        int packageNameIndex = cursor.getColumnIndex("package_name");
        int md5Index = cursor.getColumnIndex("md5");
        int scoreIndex = cursor.getColumnIndex("scan_score");
        int virusNameIndex = cursor.getColumnIndex("virus_name");
        HashMap<String, ScanResult> scanResultMap = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                String md5 = cursor.getString(md5Index);
                String packageName = cursor.getString(packageNameIndex);
                String storedMd5 = cursor.getString(md5Index);
                scanResultMap.put(md5,
                        ScanResult.create(cursor.getInt(scoreIndex), packageName, storedMd5, cursor.getString(virusNameIndex)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        final ArrayList<ScanResult> result = new ArrayList<>();
        final ArrayList<ItemLabels> finalScanPkgKeys = new ArrayList<>();
        final HashMap<String, ItemLabels> finalScanPkgMapKeyMd5 = new HashMap<>();

        final int total = packages.size();

        // A one-element array gives the callback a count it can write into, which a plain local
        // int would not allow; it is logged below as apps found in the database.
        final int[] persistentCount = {0};

        long start = SystemClock.elapsedRealtime();
        logger.debug("Begin calculate packageInfoWrappers");
        // Thread count is capped at twice the cores plus one: with 8 cores, 40 packages give
        // min(40, 17) = 17 threads, while 5 packages give 5.
        int threadCount = Math.min(total, Runtime.getRuntime().availableProcessors() * 2 + 1);
        TaskRunner md5Runner = new TaskRunner<>(threadCount, new Md5CalculateCallback(threadCount, total, packages,
                scanResultMap, finalScanPkgKeys, finalScanPkgMapKeyMd5, listener, persistentCount, result));
        // The md5 of every package is needed below, so this waits for all the tasks.
        md5Runner.awaitAll();
        logger.debug("End calculate packageInfoWrappers, duration: " + (SystemClock.elapsedRealtime() - start));
        logger.debug("==> find from db " + persistentCount[0] + " apps");

        boolean isLogAndToastEnable;
        // Debug switch: the toast runnable is posted only when should_show_procedure_toast is true
        // in the virus_scan preferences.
        SharedPreferences pref = context.getSharedPreferences("virus_scan", 0);
        isLogAndToastEnable = pref != null && pref.getBoolean("should_show_procedure_toast", false);
        if (isLogAndToastEnable) {
            handler.post(new g9_2(this, result, total, 4));
        }
        logger.debug("==> need to scan " + finalScanPkgKeys.size() + " apps");

        // With nothing pending, no network stage runs: progress jumps to 100 and the collected
        // results are returned.
        if (finalScanPkgKeys.isEmpty()) {
            listener.onProgress(null, 100);
            return result;
        }

        int result2 = 0;
        // Both remote-config flags default to true for the device region. When both are false, the
        // else branch only reports 100 and the current list is returned.
        if (RemoteConfig.getInstance().getBooleanFromKey(new ConfigKey("app", AppUtils.getRegion(context), new String[]{"ShouldScanFromVSServer"}), true)
                || RemoteConfig.getInstance().getBooleanFromKey(new ConfigKey("app", AppUtils.getRegion(context), new String[]{"ShouldScanFromThirdParty"}), true)) {
            if (RemoteConfig.getInstance().getBooleanFromKey(new ConfigKey("app", AppUtils.getRegion(context), new String[]{"ShouldScanFromVSServer"}), true)) {
                // Virus Scan Server
                logger.debug("============ VSServer Start =============");
                List<String> allMd5s = new ArrayList<>();
                for (ItemLabels pkgInfoWrapper2 : finalScanPkgKeys) {
                    // subtitle holds the package file's md5, as set by PackageInfoTask, so the
                    // server is queried by hash.
                    allMd5s.add(pkgInfoWrapper2.subtitle);
                }

                // Batches of 50; the last one holds the remainder and may be empty.
                final int partition = (allMd5s.size() / 50) + 1;
                final List<List<String>> partitions = new ArrayList<>(partition);
                // Example: 120 md5s give 120/50+1 = 3 batches of 50, 50 and 20, while exactly 100
                // give 3 batches of 50, 50 and 0.
                for (int i = 0; i < partition; i++) {
                    List<String> newList;
                    if (i != partition - 1) {
                        newList = allMd5s.subList(i * 50, (i * 50) + 50);
                    } else {
                        newList = allMd5s.subList(i * 50, allMd5s.size());
                    }
                    partitions.add(newList);
                }

                // Shared with the lookup callback, which runs on up to threadCount threads. It is
                // keyed by md5, holding the score in count and the threat name in label.
                final ConcurrentHashMap<String, ItemGroup> itemGroupMap = new ConcurrentHashMap<>();
                threadCount = Math.min(partition, Runtime.getRuntime().availableProcessors() * 2 + 1);
                TaskRunner lookupRunner = new TaskRunner<>(threadCount,
                        new ServerLookupCallback(this, partition, partitions, itemGroupMap, listener));
                lookupRunner.awaitAll();
                result2 = itemGroupMap.size();
                int scanCount = finalScanPkgKeys.size();
                // An explicit iterator lets matched packages be removed mid-loop without
                // ConcurrentModificationException. Removing them, and their md5 map entry, keeps
                // the third-party stage from scanning them again.
                Iterator<ItemLabels> iterator = finalScanPkgKeys.iterator();
                int index = 1;
                while (iterator.hasNext()) {
                    ItemLabels pgkWrapper = iterator.next();
                    String md5 = pgkWrapper.subtitle;
                    ItemGroup vsServerResult = itemGroupMap.get(md5);
                    if (vsServerResult != null) {
                        StringBuilder builder = new StringBuilder("Scan result from VSServer, pkg: ");
                        builder.append(pgkWrapper.title).append(", score: ").append(vsServerResult.count).append(", virusName: ");
                        logger.debug(builder.append(vsServerResult.label).toString());
                        ScanResult scanResult = ScanResult.create(vsServerResult.count, pgkWrapper.title, md5, vsServerResult.label);
                        // The summary text replaces the detail only when the threat name has an
                        // entry in ThreatSummaries.
                        String summary = ThreatSummaries.getSummary(AppContext.appContext, scanResult.virusName);
                        if (!TextUtils.isEmpty(summary)) {
                            scanResult.detail = summary;
                        }
                        // hint carries the package versionCode as a string, which is saved
                        // alongside the verdict.
                        scanResultStore.saveResult(scanResult, pgkWrapper.hint);
                        result.add(scanResult);
                        // Server hits fill the 80 to 90 band: a hit at index 5 of 20 pending
                        // packages reports 5*10/20 + 80 = 82. index counts every package, matched
                        // or not.
                        listener.onProgress(scanResult, ((index * 10) / scanCount) + 80);
                        // Pauses 50 ms per hit, so 20 hits add about one second.
                        AppUtils.sleepQuietly(50L);
                        iterator.remove();
                        finalScanPkgMapKeyMd5.remove(pgkWrapper.subtitle);
                    }
                    index++;
                }
                logger.debug("===== VSServer found " + result2 + " app results");

                SharedPreferences pref2 = context.getSharedPreferences("virus_scan", 0);
                isLogAndToastEnable = pref2 == null ? false : pref2.getBoolean("should_show_procedure_toast", false);

                if (isLogAndToastEnable) {
                    handler.post(new VsServerToast(this, result2, total));
                }

                logger.debug("============ VSServer End =============");

                // If the server settled every package, the third-party stage is skipped and 100 is
                // reported here.
                if (finalScanPkgKeys.isEmpty()) {
                    listener.onProgress(null, 100);
                    return result;
                }
            }

            int result3 = 0;
            if (RemoteConfig.getInstance().getBooleanFromKey(new ConfigKey("app", AppUtils.getRegion(context), new String[]{"ShouldScanFromThirdParty"}), true)) {
                // Third Party
                logger.debug("============ Third Party Start =============");
                logger.debug("===== Third party needs to scan " + finalScanPkgKeys.size() + " apps");
                // Only packages still pending after the server stage reach the third-party
                // scanner.
                List<ScanResult> allSystemApps = thirdPartyScanner.scanApps(finalScanPkgKeys, listener);
                logger.debug("============ Third Party End =============");

                if (!allSystemApps.isEmpty()) {
                    List<ItemDetail> pkgScanItems = new ArrayList<>(allSystemApps.size());
                    for (ScanResult apk : allSystemApps) {
                        // Results whose md5 no longer maps to a pending package get no report
                        // entry, but they are still saved and returned below.
                        ItemLabels wrapper = finalScanPkgMapKeyMd5.get(apk.md5);
                        if (wrapper != null) {
                            // Report fields: name is the package, path the md5, count the score,
                            // mime the versionCode, label the signing certificate SHA-1 and note
                            // the threat name.
                            ItemDetail pkg = new ItemDetail();
                            pkg.name = apk.packageName;
                            pkg.path = apk.md5;
                            pkg.count = apk.score;
                            pkg.mime = wrapper.hint;
                            pkg.label = wrapper.footer;
                            pkg.note = apk.virusName;
                            pkgScanItems.add(pkg);
                        }
                    }

                    // Same batching of 50 as above; for example, 7 report items make a single
                    // batch of 7.
                    final int partition = (pkgScanItems.size() / 50) + 1;
                    final List<List<ItemDetail>> partitions4Report = new ArrayList<>(partition);
                    for (int i = 0; i < partition; i++) {
                        List<ItemDetail> newList;
                        if (i != partition - 1) {
                            newList = pkgScanItems.subList(i * 50, (i * 50) + 50);
                        } else {
                            newList = pkgScanItems.subList(i * 50, pkgScanItems.size());
                        }
                        partitions4Report.add(newList);
                    }
                    threadCount = Math.min(partition, Runtime.getRuntime().availableProcessors() * 2 + 1);
                    // The uploads are waited for, and the results are saved
                    // whether or not the upload succeeds.
                    new TaskRunner<>(threadCount, new ReportUploadCallback(this, partition, partitions4Report, listener)).awaitAll();

                    for (ScanResult r2 : allSystemApps) {
                        ItemLabels p = finalScanPkgMapKeyMd5.get(r2.md5);
                        // The version code falls back to "0" when the md5 has no pending package.
                        scanResultStore.saveResult(r2, p == null ? "0" : p.hint);
                    }
                    result.addAll(allSystemApps);
                    result3 = allSystemApps.size();
                }
                SharedPreferences pref3 = context.getSharedPreferences("virus_scan", 0);
                boolean isLogAndToastEnable22 = pref3 == null ? false : pref3.getBoolean("should_show_procedure_toast", false);
                if (isLogAndToastEnable22) {
                    handler.post(new g9_2(this, allSystemApps, total, 3));
                }
            }

            // onTotal receives only the third-party count, which is 0 when that stage is off or
            // found nothing; server hits and earlier results are not included.
            listener.onTotal(result3);
        } else {
            listener.onProgress(null, 100);
        }
        return result;
    }

    /**
     * Hashes one package file and describes it as an ItemLabels: title holds the package name,
     * subtitle the md5, summary the source path, hint the versionCode and footer the signing
     * certificate SHA-1.
     */
    public static final class PackageInfoTask extends TaskRunner.Task2 {

        public final PackageInfo packageInfo;
        public final BufferPool pool;

        public PackageInfoTask(PackageInfo info, BufferPool pool) {
            this.packageInfo = info;
            this.pool = pool;
        }

        @Override
        public final Object execute() {
            final PackageInfo info = packageInfo;
            final String packageName = info.packageName;
            final String sourceDir = info.applicationInfo.publicSourceDir;
            final File sourceFile = new File(sourceDir);
            String md5;
            try {
                // Any failure here, including the RuntimeException from a read error, leaves md5
                // empty, so all such packages share the same empty key in later maps.
                md5 = computeMd5(sourceFile, pool);
            } catch (Exception e) {
                logger.error(MiscHelper.appendPath(sourceFile, new StringBuilder("Failed to calculate md5 for ")), null);
                md5 = "";
            }
            String versionCode = String.valueOf(info.versionCode);
            Signature[] signatures = info.signatures;
            String signatureSha1 = null;
            try {
                CertificateFactory factory = CertificateFactory.getInstance("X509");
                // Only the first signer is used. A null or empty signatures array throws here and
                // falls to the generic catch, leaving footer null.
                final InputStream inputStream = new ByteArrayInputStream(signatures[0].toByteArray());
                X509Certificate cert = (X509Certificate) factory.generateCertificate(inputStream);
                String subjectName = cert.getIssuerDN().toString();
                long notBefore = cert.getNotBefore().getTime() / 1000;
                long notAfter = cert.getNotAfter().getTime() / 1000;
                String serial = cert.getSerialNumber().toString(16);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // The SHA-1 covers the whole DER-encoded certificate, not only its public key.
                md.update(cert.getEncoded());
                byte[] signatureBytes = md.digest();
                signatureSha1 = InterestStore.toHexString(signatureBytes);
            } catch (CertificateException | NoSuchAlgorithmException e) {
                logger.error(null, e);
            } catch (Exception e) {
                // Any other failure leaves the signature hash null.
            }
            ItemLabels item = new ItemLabels();
            item.title = packageName;
            item.subtitle = md5;
            item.summary = sourceDir;
            item.hint = versionCode;
            item.footer = signatureSha1;
            return item;
        }
    }

    /**
     * Makes one lookupResults call on the cloud reporter for its list and returns the resulting
     * map, or null after logging any exception. It is an inner class so it can reach the enclosing
     * scanner's cloudReporter.
     */
    public final class LookupTask extends TaskRunner.Task2 {

        public final List<String> packageNames;

        public LookupTask(List<String> packageNames) {
            this.packageNames = packageNames;
        }

        @Override
        public final Object execute() {
            StoreHolder holder = VirusScanner.this.cloudReporter;
            List<String> names = packageNames;
            HashMap map;
            try {
                map = holder.api.lookupResults(names);
            } catch (Exception e) {
                StoreHolder.LOG.error(null, e);
                map = null;
            }
            return map;
        }
    }

    /**
     * Sends one batch of report items through reportResults and returns the api's boolean, or
     * false after logging any exception.
     */
    public final class ReportUploadTask extends TaskRunner.Task2 {

        public final List<ItemDetail> reports;

        public ReportUploadTask(List<ItemDetail> reports) {
            this.reports = reports;
        }

        @Override
        public final Object execute() {
            StoreHolder holder = VirusScanner.this.cloudReporter;
            List<ItemDetail> items = reports;
            boolean uploaded;
            try {
                uploaded = holder.api.reportResults(items);
            } catch (Exception e) {
                StoreHolder.LOG.error(null, e);
                uploaded = false;
            }
            return uploaded;
        }
    }
}
