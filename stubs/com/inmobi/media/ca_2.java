// Stand-in for an internal class of the InMobi SDK (not served here): no InMobi ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

import java.util.List;

import com.android.billingclient.api.BillingResult;

import app.functions.ResultCallback;

public class ca_2 {
    public static void a(Object callback, ca_2 parser) {
    }

    public static void b(Object result, List<?> list) {
    }

    public static void a(ca_2 owner, ResultCallback callback, BillingResult result, List list) {
    }
}
