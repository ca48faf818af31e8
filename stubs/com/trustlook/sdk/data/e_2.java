/*
 * Stand-in for the cloud antivirus SDK's extra-info pair (com.trustlook.sdk.data), which no
 * registry serves: a the key, b the value sent with a query.
 */
package com.trustlook.sdk.data;

public class e_2 {
    public String a;
    public String b;
}
