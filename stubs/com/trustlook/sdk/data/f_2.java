/*
 * Stand-in for the cloud antivirus SDK's threat description (com.trustlook.sdk.data), which no
 * registry serves: a the family name, b and c its description (Chinese, English), d and e its
 * category (Chinese, English), f its score.
 */
package com.trustlook.sdk.data;

public class f_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
}
