package app.ralvorio;

import app.compat.ApplicationHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import f2.ErrorLogger;

import app.hashing.FileHashes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class RalvoRioClient {
    public static String appHash;
    // Simple name of the class that made the scan client.
    public static String callerName;

    public static final HashMap regionUrls = new HashMap();
    // The engine maker's cloud that checks the API key and scans apps (system property
    // "antivirus.cloud.url"); it points at this machine unless set.
    public static final String HOST_URL = System.getProperty("antivirus.cloud.url", "http://localhost:8080/");
    public Context context;
    public com.trustlook.sdk.data.d_2 region;
    public MessageHandler handler;
    public android.support.v4.media.b_2 callback;
    public String requestId;
    public int scanMode;
    public int maxRetries;
    public Boolean cancelled;
    public int scannedCount;
    public int totalCount;

    static {
        regionUrls.put(com.trustlook.sdk.data.d_2.INTL, "https://sla-intl.trustlook.com/");
        regionUrls.put(com.trustlook.sdk.data.d_2.CHN, "https://api.luweitech.com/");
        regionUrls.put(com.trustlook.sdk.data.d_2.BAIDU, "http://queryapi-1431840856.bceapp.com/");
    }


    /**
     * Maps an exception to an error code.
     */
    public static int exceptionToErrorCode(Exception e) {
        int errorCode;
        if (e instanceof ErrorCodeException) {
            StringBuilder message = ApplicationHolder.builderOf("========== HTTP_REQUEST_EXCEPTION: ");
            Log.e("TL", message.append(((ErrorCodeException) e).errorCode).append(" ========").toString());
            int code = ((ErrorCodeException) e).errorCode;

            switch (code) {
                case 403:
                    errorCode = 8;
                    break;
                case 406:
                    errorCode = 2;
                    break;
                case 504:
                case 502:
                    errorCode = 9;
                    break;

                default:
                    errorCode = code;
                    break;
            }
            ErrorLogger.log(e, ApplicationHolder.builderOf("handleExceptions HttpRequestException: "));
        } else if (e instanceof JSONException) {
            Log.e("TL", "========== JSON_EXCEPTION ========");
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions JSON_EXCEPTION: "));
            errorCode = 4;
        } else if (e instanceof UnknownHostException) {
            Log.e("TL", "========== NO NETWORK ========");
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions NO_NETWORK: "));
            errorCode = 6;
        } else if (e instanceof SocketTimeoutException) {
            Log.e("TL", "========== SOCKET TIMEOUT EXCEPTION ========");
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions SOCKET_TIMEOUT_EXCEPTION: "));
            errorCode = 7;
        } else if (e instanceof ScanCancelException) {
            Log.e("TL", "========== INVALID INPUT EXCEPTION ========");
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions INVALID_INPUT: "));
            errorCode = 2;
        } else if (e instanceof IOException) {
            Log.e("TL", "========== IO EXCEPTION ========");
            e.printStackTrace();
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions IO_EXCEPTION: "));
            errorCode = 5;
        } else {
            Log.e("TL", "========== UNKNOWN ERROR ========");
            e.printStackTrace();
            ErrorLogger.log(e, new StringBuilder().append("handleExceptions UNKNOWN_ERROR: "));
            errorCode = 0;
        }

        return errorCode;
    }

    public static void markEicarFile(com.trustlook.sdk.data.b_2 info) {
        if (info.e <= 7) {
            if (info.b != null && !info.b.isEmpty()) {
                boolean hasPatterns = fileHasPatterns(info.b,
                        ApiKeyHelper.decrypt(""),
                        ApiKeyHelper.decrypt(""),
                        ApiKeyHelper.decrypt(""),
                        ApiKeyHelper.decrypt(""));
                if (hasPatterns) {
                    info.e = 8;
                    info.h = "EICAR-Test-File (not a virus)";
                }
            }
        }
    }

    public static boolean fileHasPatterns(String file,
                                          String pattern1,
                                          String pattern2,
                                          String pattern3,
                                          String pattern4) {

        if (new File(file).length() > 500) return false;

        try {
            FileInputStream fis = new FileInputStream(file);
            int max_pattern_size = 512;

            byte[] buffer = new byte[max_pattern_size];
            int n;

            if ((n = fis.read(buffer)) != -1) {
                int p1 = androidx.browser.customtabs.b_2.t(buffer, pattern1.getBytes());
                if (p1 > -1) {
                    int p2 = androidx.browser.customtabs.b_2.t(buffer, pattern2.getBytes());
                    if (p2 > -1) {
                        int p3 = androidx.browser.customtabs.b_2.t(buffer, pattern3.getBytes());
                        if (p3 > -1) {
                            int p4 = androidx.browser.customtabs.b_2.t(buffer, pattern4.getBytes());
                            if (p4 > -1) {
                                fis.close();
                                return true;
                            }
                        }
                    }
                }
            }
            fis.close();
        } catch (IOException e) {
            e.getMessage();
        }
        return false;
    }


    public static ArrayList<com.trustlook.sdk.data.b_2> scanFiles(RalvoRioClient client, ArrayList<String> filenames) {

        com.trustlook.sdk.data.b_2 result;
        String md5, eicar1, eicar2, eicar3, eicar4;
        ArrayList<com.trustlook.sdk.data.b_2> infectedFiles = new ArrayList<>();
        eicar1 = ApiKeyHelper.decrypt("");
        eicar2 = ApiKeyHelper.decrypt("");
        eicar3 = ApiKeyHelper.decrypt("");
        eicar4 = ApiKeyHelper.decrypt("");
        for (String file : filenames) {
            if (client.cancelled) {
                client.postToHandler(7, 0);
                return null;
            }
            result = new com.trustlook.sdk.data.b_2("", "");
            result.b = file;

            if (fileHasPatterns(file, eicar1, eicar2, eicar3, eicar4)) {
                md5 = "";
                File f = new File(file);
                try {
                    md5 = FileHashes.md5(f);
                } catch (Exception e) {
                    e.getStackTrace();
                    Log.e("TL", "Failed to calculate md5 for " + f.getAbsolutePath());
                }
                result.e = 8;
                result.a = md5;
                result.h = "EICAR-Test-File (not a virus)";
                infectedFiles.add(result);
            }
            client.postToHandler(3, result);
        }
        return infectedFiles;
    }

    public final void postToHandler(int messageType, Object messageObj) {
        Message msg = new Message();
        msg.what = messageType;
        msg.obj = messageObj;
        handler.sendMessage(msg);
    }

    public final void putDeviceInfo(JSONObject input) throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        try {
            //locale
            if (context != null) {
                Configuration config;
                Locale current;
                config = context.getResources().getConfiguration();
                current = config.locale;
                if (current != null) {
                    deviceInfo.put("lc", current.toString().toLowerCase());
                } else {
                    deviceInfo.put("lc", Locale.US.toString().toLowerCase());
                }
            }

            String value = Build.MODEL;
            if (value != null) {
                deviceInfo.put("mod", value);
            }

            value = Build.VERSION.RELEASE;
            if (value != null) {
                deviceInfo.put("os", value);
            }
            value = Build.VERSION.SECURITY_PATCH;
            if (value != null) {
                deviceInfo.put("pat", value);
            }

            if (ApiKeyHelper.shiftedDigits() != null) {
                deviceInfo.put("di", ApiKeyHelper.shiftedDigits());
            }
        } catch (JSONException e) {
        }
        input.put("info", deviceInfo);
    }

    public final void putExtraInfo(JSONObject input) throws JSONException {
        SharedPreferences sharedPref = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", Context.MODE_PRIVATE);
        String extraInfo = sharedPref.getString("extra_info_field", "");

        if (extraInfo == null || extraInfo.trim().equals("")) {
            return;
        }
        String[] list = extraInfo.split(",");
        ArrayList<String> eInfoList;
        ArrayList<com.trustlook.sdk.data.e_2> eInfoSet = new ArrayList<>();

        boolean tracking = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", Context.MODE_PRIVATE).getBoolean("extra_info_sent", false);
        if (tracking) {
            eInfoList = new ArrayList<>();
            for (String e : list) {
                if (e.equals("longitude") || e.equals("latitude")) {
                    eInfoList.add(e);
                }
            }
        } else {
            eInfoList = new ArrayList<>(Arrays.asList(list));
        }

        for (String s : eInfoList) {
            com.trustlook.sdk.data.e_2 val = null;
            switch (s) {
                case "device_id":
                    val = new com.trustlook.sdk.data.e_2();
                    val.a = "di";
                    val.b = ApiKeyHelper.shiftedDigits();
                    break;
            }
            if (val != null && val.b != null && !val.b.isEmpty())
                eInfoSet.add(val);
        }
        if (eInfoSet.size() >= 1) {
            JSONObject extra = new JSONObject();
            //add extra info
            for (com.trustlook.sdk.data.e_2 field : eInfoSet) {
                extra.put(field.a, field.b);
            }
            input.put("exif", extra);
            input.getString("exif");
        }
    }

    public final String getCertSha1() {
        String sha1Cert = null;
        Context ctx = context;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pi.signatures.length > 0) {
                InputStream stream = new ByteArrayInputStream(pi.signatures[0].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                String issuerName = cert.getIssuerDN().toString();
                Date startDate = cert.getNotBefore();
                Date endDate = cert.getNotAfter();
                long starttime = startDate.getTime() / 1000;
                long endtime = endDate.getTime() / 1000;
                String sn = cert.getSerialNumber().toString(16);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                md.update(cert.getEncoded());
                byte[] sha = md.digest();
                sha1Cert = InterestStore.toHexString(sha);
                stream.close();
            }

        } catch (Exception e) {

        }
        return sha1Cert;
    }

    public final void putAppInfo(JSONObject input) throws JSONException {
        input.put("sv", "5.0.5.20240306");
        Context ctx = context;
        input.put("hpn", ctx.getPackageName());
        String sha1 = getCertSha1();
        if (sha1 != null)
            input.put("hcs1", sha1);
        input.put("ha", appHash);
        String value = null;
        //app
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            value = info.versionName;
        } catch (Exception e) {
        }
        if (value != null)
            input.put("hvn", value);


        Integer code = null;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            code = info.versionCode;
        } catch (Exception e) {
        }
        if (code != null)
            input.put("hvc", code.toString());
    }

}
