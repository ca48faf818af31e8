/*
 * Runs one app scan for a RalvoRioClient and reports progress through controller.postToHandler
 * with numeric message kinds. It first claims the controller by installing its callback, then
 * re-verifies the API key over HTTP when the cached expiry in shared preferences has passed. After
 * verification, items with usable cached results are reported from the scan result store and
 * dropped from the list, and the rest are posted to the cloud scan endpoint. Cloud results are
 * reported one by one, and the cached and cloud lists are merged into a final message 5.
 */
package app.ralvorio;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.scan.cloud.AppScanCallback;
import database.SimplifiedAppDatabase;
import b9.ScanCacheManager;
import provider.DatabaseProvider;
import q2.ScanResultStore;
import storage.SimplifiedAppOpenHelper;

public final class AppScanTask implements Runnable {
    /**
     * Installed on the controller at the start of run; while the controller already holds a
     * callback, run returns at once, so a second scan cannot start over a running one.
     */
    public final android.support.v4.media.b_2 callback;
    public final List items;
    public final RalvoRioClient controller;
    /**
     * The only constructor sets this to false; it is passed to each item's b call when the request
     * body is built.
     */
    public final boolean force;

    public AppScanTask(RalvoRioClient controller, AppScanCallback callback, ArrayList items) {
        super();
        this.controller = controller;
        this.callback = callback;
        this.items = items;
        this.force = false;
    }

    @Override
    public final void run() {
        if (controller.callback != null) {
            return;
        }
        controller.callback = callback;
        boolean force = this.force;
        controller.postToHandler(2, items);
        Context context = controller.context;
        AppInfoList appInfoList = null;
        int httpResponseCode = 200;
        // With no network the verify step is skipped and the code stays 200, so cached results are
        // still reported; the later network check then posts error 6 for the items that remain.
        if (RalvoRioClient2.isNetworkAvailable(context)) {
            int count = 3;
            while (true) {
                // count starts at 3 and drops before each try, so an attempt runs at 3, 2, 1 and
                // 0: four attempts in all, after which the code becomes 0 and takes the error 12
                // path.
                if (count < 0) {
                    httpResponseCode = 0;
                    break;
                }
                count--;
                try {
                    SharedPreferences sharedpref = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0);
                    Long expireTime = Long.valueOf(sharedpref.getLong("key_expire", 0L));
                    Long currentTimeSeconds = Long.valueOf(System.currentTimeMillis() / 1000L);
                    // Re-verify the API key only once the cached expiry has passed
                    if (currentTimeSeconds.longValue() >= expireTime.longValue()) {
                        String hostUrl = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).getString("host_url", RalvoRioClient.HOST_URL);
                        URL url = new URL(hostUrl + "verify");
                        url.toString();
                        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        String apikey = ApiKeyHelper.getApiKey(context);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("X-TL-APIKEY", apikey);
                        // The connect timeout comes from scanMode and the read timeout from
                        // maxRetries, the same pair passed to RalvoRioClient2 later.
                        connection.setConnectTimeout(controller.scanMode);
                        connection.setReadTimeout(controller.maxRetries);

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("host_pkg_name", context.getPackageName());
                        jsonObject.put("hcs", controller.getCertSha1());

                        jsonObject.toString();
                        OutputStream outputStream = connection.getOutputStream();

                        OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                        BufferedWriter bufferedWriter = new BufferedWriter(writer);

                        bufferedWriter.write(jsonObject.toString());
                        bufferedWriter.close();

                        // A non-200 status ends the retries at once and keeps its code, which
                        // selects error 8 for 403 or error 12 for any other status below.
                        httpResponseCode = connection.getResponseCode();
                        if (httpResponseCode != 200) {
                            break;
                        }
                        String response = connection.getHeaderField("Cache-Control");
                        // A missing header or a value that does not parse as an integer throws
                        // inside the try and counts as a failed attempt; a header with no "=" ends
                        // the loop as success but leaves key_expire unchanged, so the next run
                        // verifies again.
                        if (!response.contains("=")) {
                            break;
                        }
                        response = response.split("=")[1];
                        // For "max-age=3600" the part after "=" is 3600, so with the clock at
                        // 1000000 seconds the stored expiry becomes 1003600.
                        Long expire = Long.valueOf(Integer.valueOf(response).intValue() + System.currentTimeMillis() / 1000L);

                        SharedPreferences.Editor editor = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit();
                        editor.putLong("key_expire", expire.longValue());
                        editor.commit();
                        ((ScanResultStore) ScanCacheManager.getInstance(context).store).reset();
                        break;
                    } else {
                        // The cached expiry is still in the future, so the key counts as valid
                        // without a request.
                        httpResponseCode = 200;
                        break;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Log.w("TL", "Verify API key error:" + e.getMessage());
                }
            }
        }

        if (httpResponseCode == 403) {
            controller.postToHandler(4, 8);
        } else if (httpResponseCode != 200) {
            controller.postToHandler(4, 12);
        } else if (items != null && items.size() != 0) {
            items.size();
            items.size();
            AppInfoList appInfoList1 = new AppInfoList();
            ArrayList<com.trustlook.sdk.data.b_2> cachedAppInfos = new ArrayList<>();
            ArrayList output = new ArrayList();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                com.trustlook.sdk.data.c pkgInfo = (com.trustlook.sdk.data.c) iterator.next();
                try {
                    ScanResultStore scanResultStore = (ScanResultStore) ScanCacheManager.getInstance(context).store;
                    com.trustlook.sdk.data.b_2 appInfo = scanResultStore.getCachedResult(pkgInfo);
                    // Only cached entries whose e field is zero or more are reported here; the
                    // others stay in items and go to the cloud scan.
                    if (appInfo != null && appInfo.e >= 0) {
                        cachedAppInfos.add(appInfo);
                        output.add(pkgInfo);
                        controller.postToHandler(3, appInfo);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // Removal happens after the first loop through a separate list, because removing from
            // items while its iterator is active would throw a ConcurrentModificationException.
            if (!output.isEmpty()) {
                Iterator iterator1 = output.iterator();
                while (iterator1.hasNext()) {
                    items.remove((com.trustlook.sdk.data.c) iterator1.next());
                }
            }
            if (!cachedAppInfos.isEmpty()) {
                appInfoList1.appInfos = cachedAppInfos;
            }
            cachedAppInfos.size();
            items.size();
            if (items.size() != 0) {
                if (!RalvoRioClient2.isNetworkAvailable(context)) {
                    Log.w("TL", "No network, return without cloud scan");
                    controller.postToHandler(4, 6);

                } else {
                    AppInfoList ralvoRioAppInfoList;
                    controller.cancelled = Boolean.FALSE;
                    ralvoRioAppInfoList = new AppInfoList();
                    new ArrayList();
                    try {
                        // A missing requestId or region throws ErrorCodeException(1), which the
                        // catch below turns into a message 4 with the mapped code.
                        if (controller.requestId == null || controller.region == null)
                            throw new ErrorCodeException(1);
                        JSONArray appinforJsonArray = new JSONArray();

                        for (iterator = items.iterator(); iterator.hasNext(); ) {
                            com.trustlook.sdk.data.c data = (com.trustlook.sdk.data.c) iterator.next();
                            appinforJsonArray.put(data.b(context, force));
                        }

                        JSONObject appinforJson = new JSONObject();
                        controller.putAppInfo(appinforJson);
                        appinforJson.put("pks", appinforJsonArray);

                        appinforJson.getString("pks");
                        controller.putDeviceInfo(appinforJson);

                        RalvoRioClient2 ralvoRioClient = new RalvoRioClient2(context, controller.scanMode, controller.maxRetries);

                        // With the default version "5", the request below goes to the stored host
                        // URL followed by "v5/virus/scan".
                        String verisonString = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).getString("sdk_info_api_version", "5");
                        controller.putExtraInfo(appinforJson);
                        // requestId is overwritten here with the host URL and then used as the
                        // base of the scan URL.
                        controller.requestId = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).getString("host_url", RalvoRioClient.HOST_URL);

                        appinforJson.toString();
                        List list = ralvoRioClient.postQuery(controller.requestId + "v" + verisonString + "/virus/scan", appinforJson.toString(), items);
                        if (!list.isEmpty()) {
                            list.size();
                            // When the request carried an exif entry, a stored flag records that
                            // the extra info has been sent.
                            if (appinforJson.has("exif")) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit();
                                editor.putBoolean("extra_info_sent", true);
                                editor.commit();
                            }
                            ArrayList infectedapp = new ArrayList();
                            Iterator iterator1 = list.iterator();

                            boolean scanCancelled = false;
                            while (iterator1.hasNext()) {
                                com.trustlook.sdk.data.b_2 result = (com.trustlook.sdk.data.b_2) iterator1.next();

                                // The cancelled flag is checked before each result; on cancel,
                                // message 7 goes out, later results are not reported, and the
                                // cloud list is discarded, though any cached results still reach
                                // message 5 at the end.
                                if (controller.cancelled) {
                                    ralvoRioAppInfoList = null;
                                    controller.postToHandler(7, 0);
                                    scanCancelled = true;
                                    break;
                                }

                                // Results whose i field equals 1 are gathered and saved to
                                // InterestStore only if the whole list was processed without a
                                // cancel.
                                if (result.i == 1)
                                    infectedapp.add(result);

                                RalvoRioClient.markEicarFile(result);

                                controller.postToHandler(3, result);
                            }

                            if (!scanCancelled) {
                                if (infectedapp.size() > 0)
                                    InterestStore.saveInterestList(context, infectedapp);

                                ScanResultStore scanResultStore = (ScanResultStore) ScanCacheManager.getInstance(context).store;

                                // Keep table_appinfo capped at the newest 500 rows
                                ((SQLiteDatabase) scanResultStore.database).execSQL("DROP TRIGGER if exists delete_app_info");

                                Object[] maxInstalledAppSize = new Object[1];
                                maxInstalledAppSize[0] = Long.valueOf(500L).toString();
                                // The trigger runs after each insert; with 503 rows, the subquery
                                // limit is 503 minus 500, so the three rows with the lowest _id
                                // are deleted.
                                String triggerQuery = String.format("CREATE TRIGGER if not exists delete_app_info AFTER INSERT ON table_appinfo WHEN (select count(*) from table_appinfo) > %1$s BEGIN DELETE FROM table_appinfo WHERE table_appinfo._id IN  (SELECT table_appinfo._id FROM table_appinfo ORDER BY table_appinfo._id limit (select count(*) -%1$s from table_appinfo )); END", maxInstalledAppSize);

                                ((SQLiteDatabase) scanResultStore.database).execSQL(triggerQuery);
                                SimplifiedAppDatabase appDatabase = (SimplifiedAppDatabase) DatabaseProvider.getInstance(context).appDatabase;

                                // The writable database is opened lazily here when none is held
                                // yet.
                                if ((SQLiteDatabase) appDatabase.database == null)
                                    appDatabase.database = ((SimplifiedAppOpenHelper) appDatabase.openHelper).getWritableDatabase();
                                DatabaseUtils.queryNumEntries((SQLiteDatabase) appDatabase.database, "simplifiedapp");
                                ralvoRioAppInfoList.appInfos = list;
                            }
                        }

                    } catch (Exception exception) {
                        exception.getLocalizedMessage();
                        // Any failure in the cloud step, including the ErrorCodeException above,
                        // is mapped to an error code and posted, and the cloud list is dropped.
                        controller.postToHandler(4, RalvoRioClient.exceptionToErrorCode(exception));
                        ralvoRioAppInfoList = null;
                    }
                    // Cloud results are appended to the cached list when there is one; otherwise
                    // the cloud list becomes the whole result.
                    if (ralvoRioAppInfoList != null && ralvoRioAppInfoList.appInfos != null) {
                        ralvoRioAppInfoList.appInfos.size();
                        if (appInfoList1.appInfos != null)
                            appInfoList1.appInfos.addAll(ralvoRioAppInfoList.appInfos);
                        else
                            appInfoList1 = ralvoRioAppInfoList;
                    }
                }
            }
            appInfoList = appInfoList1;
        }
        // Message 5 goes out only when results exist; after an error status, or when items was
        // null or empty, appInfoList stays null and nothing is sent.
        if (appInfoList != null && appInfoList.appInfos != null)
            controller.postToHandler(5, appInfoList.appInfos);
    }
}
