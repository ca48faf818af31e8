/*
 * Stand-in for the cloud antivirus SDK's server region (com.trustlook.sdk.data), which no registry
 * serves.
 */
package com.trustlook.sdk.data;

public enum d_2 {
    INTL,
    CHN,
    BAIDU
}
