/*
 * Stand-in for the cloud antivirus SDK's package query record (com.trustlook.sdk.data), which no
 * registry serves: the fields the app's scan client uses, and the query entry it sends for one app.
 */
package com.trustlook.sdk.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;

/**
 * One app to look up: a the package name, b the APK path, c the md5 of the APK.
 */
public class c {
    public String a;
    public String b;
    public String c;

    /**
     * The query entry for this app, built from what the device tells of it: package name, md5,
     * APK size and version, and, when force is set or the md5 is missing, the SHA-1 of its
     * signing certificate so that the lookup can go by signer.
     */
    public JSONObject b(Context context, boolean force) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pn", a);
        json.put("md5", c == null ? "" : c);
        if (b != null) {
            json.put("sz", new File(b).length());
        }
        if (context == null || a == null) {
            return json;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(a, PackageManager.GET_SIGNATURES);
            json.put("vc", info.versionCode);
            json.put("vn", info.versionName);
            if (b == null && info.applicationInfo != null) {
                b = info.applicationInfo.publicSourceDir;
                json.put("sz", new File(b).length());
            }
            Signature[] signatures = info.signatures;
            if ((force || c == null || c.isEmpty()) && signatures != null && signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte x : digest) {
                    hex.append(String.format("%02X", x));
                }
                json.put("cs", hex.toString());
            }
        } catch (Exception e) {
            // Not installed any more, or unreadable: the entry keeps what is known.
        }
        return json;
    }

    @Override
    public String toString() {
        return "PkgInfo{pkg=" + a + ", path=" + b + ", md5=" + c + "}";
    }
}
