/*
 * Keeps a list of b_2 entries as a JSON array string under the key interest_list in the shared
 * preferences file trustlook_ralvorio_sdk_shared_pref, with fields a, b and d stored as md5,
 * apkPath and size. saveInterestList writes the whole list synchronously with commit(), and
 * loadInterestList reads the same key back and sorts it by size, smallest first, with
 * AppSizeComparator. toHexString is a separate helper that formats bytes as uppercase hex.
 */
package app.ralvorio;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.trustlook.sdk.job.TlJobService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterestStore {
    /**
     * With nothing stored, the default "[]" gives an empty list. A JSONException, from malformed
     * text or an entry missing md5, apkPath or size, ends parsing: the entries already read are
     * returned unsorted, because the sort sits after the loop inside the try.
     */
    public static ArrayList<com.trustlook.sdk.data.b_2> loadInterestList(TlJobService service) {
        System.currentTimeMillis();
        String list = service.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).getString("interest_list", "[]");
        ArrayList<com.trustlook.sdk.data.b_2> appInfoList = new ArrayList<com.trustlook.sdk.data.b_2>();
        try {
            JSONArray jsonArray = new JSONArray(list);
            int i=0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                com.trustlook.sdk.data.b_2 appInfo = new com.trustlook.sdk.data.b_2("","");
                appInfo.a = jsonObject.getString("md5");
                appInfo.b = jsonObject.getString("apkPath");
                appInfo.d = jsonObject.getLong("size");
                appInfoList.add(appInfo);
                i++;
            }
            Collections.sort(appInfoList, new AppSizeComparator());
        } catch (JSONException ignored) {
        }
        return appInfoList;
    }

    /**
     * The list must not be null, since list.size() runs first. Entries are written in the given
     * order. A null entry is logged and stored as an empty object, which loadInterestList cannot
     * read, so loading stops at that position. commit() finishes the write before returning,
     * unlike apply().
     */
    public static void saveInterestList(Context context, ArrayList<com.trustlook.sdk.data.b_2> list) {
        System.currentTimeMillis();
        list.size();
        JSONArray bArray = new JSONArray();
        for (com.trustlook.sdk.data.b_2 appInfo :list) {
            try {
                JSONObject jSONObject = new JSONObject();
                if (appInfo != null) {
                    jSONObject.put("md5", appInfo.a);
                    jSONObject.put("apkPath", appInfo.b);
                    jSONObject.put("size", appInfo.d);
                } else {
                    Log.e("TL", "appInfo is null");
                }
                bArray.put(jSONObject);
            } catch (JSONException ignored) {
            }
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", 0).edit();
        edit.putString("interest_list", bArray.toString());
        edit.commit();
        System.currentTimeMillis();
    }

    /**
     * BigInteger(1, bArr) reads the bytes as an unsigned number, and a width of two digits per
     * byte keeps leading zero bytes; for example, {0x0A, 0xFF} gives width 4 and value 2815,
     * printed as 0AFF.
     */
    public static String toHexString(byte[] bArr) {
        return String.format("%0" + (bArr.length << 1) + "X", new BigInteger(1, bArr));
    }
}
