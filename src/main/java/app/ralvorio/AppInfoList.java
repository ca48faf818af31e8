/*
 * Holds a public, mutable list of b_2 entries and nothing else.
 */
package app.ralvorio;

import java.util.List;

public final class AppInfoList {
    public List<com.trustlook.sdk.data.b_2> appInfos;
}
