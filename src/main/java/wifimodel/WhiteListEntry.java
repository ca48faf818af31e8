/*
 * Mutable Wi-Fi record with value equality over all five fields, a copying clone, and a DiffUtil
 * callback that matches rows by SSID. The diff depends on this split: the same SSID means the same
 * row, and any differing field makes DiffUtil rebind that row.
 */
package wifimodel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One Wi-Fi network as the Wi-Fi security screens and their table keep it: its SSID, when it was
 * scanned, whether the user trusts it (the white list) and whether the scan found a risk, with the
 * risk's description.
 */
public final class WhiteListEntry implements Cloneable {
    /**
     * Only ssid is final. Changing another field of an entry kept in a hash set or map key changes
     * its hash code, so make such edits on a clone.
     */
    public boolean inWhiteList;
    public final String ssid;
    public long timestamp;
    public boolean risk;
    public String riskInfo;

    public WhiteListEntry(boolean inWhiteList, String ssid, long timestamp, boolean risk, String riskInfo) {
        this.inWhiteList = inWhiteList;
        this.ssid = ssid;
        this.timestamp = timestamp;
        this.risk = risk;
        this.riskInfo = riskInfo;
    }

    /** A copy to change without touching the entry a list shows. */
    @NonNull
    @Override
    public WhiteListEntry clone() {
        // Built through the constructor rather than super.clone, so no CloneNotSupportedException
        // handling is needed; the strings are shared because they are immutable.
        return new WhiteListEntry(inWhiteList, ssid, timestamp, risk, riskInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WhiteListEntry)) {
            return false;
        }
        WhiteListEntry other = (WhiteListEntry) o;
        // Objects.equals treats two null SSIDs or two null risk texts as equal. Example: entries
        // with the same SSID but timestamps 1000 and 2000 are not equal.
        return inWhiteList == other.inWhiteList && timestamp == other.timestamp && risk == other.risk
                && Objects.equals(ssid, other.ssid) && Objects.equals(riskInfo, other.riskInfo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals compares, so equal entries always get equal hash
        // codes.
        return Objects.hash(inWhiteList, ssid, timestamp, risk, riskInfo);
    }

    /** Rows are the same network when the SSIDs match, and unchanged when all fields do. */
    public static final class DiffCallback extends DiffUtil.ItemCallback<WhiteListEntry> {
        @Override
        public boolean areItemsTheSame(@NonNull WhiteListEntry oldItem, @NonNull WhiteListEntry newItem) {
            // Matching on SSID alone lets a rescanned network with a new timestamp update its
            // existing row instead of being removed and inserted again.
            return Objects.equals(oldItem.ssid, newItem.ssid);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WhiteListEntry oldItem, @NonNull WhiteListEntry newItem) {
            // Full equality decides whether the row must be rebound.
            return oldItem.equals(newItem);
        }
    }
}
