/*
 * Stand-in for the cloud antivirus SDK's app scan record (com.trustlook.sdk.data), which no
 * registry serves: only the fields that the app's scan client reads and writes.
 */
package com.trustlook.sdk.data;

/**
 * One scanned app or file: c the package name, a the md5, b the APK or file path, d the size, e the
 * score (negative while unknown), h the threat name, f its description and g its category (each as
 * {Chinese, English}), i and j the upload and download payment-risk flags.
 */
public class b_2 {
    public String a;
    public String b;
    public String c;
    public long d;
    public int e = -1;
    public String[] f;
    public String[] g;
    public String h;
    public int i;
    public int j;

    public b_2(String packageName, String md5) {
        this.c = packageName;
        this.a = md5;
    }

    @Override
    public String toString() {
        return "AppInfo{pkg=" + c + ", md5=" + a + ", path=" + b + ", size=" + d + ", score=" + e + ", name=" + h + "}";
    }
}
