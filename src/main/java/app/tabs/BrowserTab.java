/*
 * Plain holder for one browser tab, where equality and hash depend on tabId alone, so two objects
 * with the same id match in sets or maps even if their title or url differ.
 */
package app.tabs;

import android.content.Context;
import android.text.TextUtils;

import browserutil.BrowserUtils;

import phone.clean.master.battery.antivirus.ora.R;

public final class BrowserTab {
    public long tabId;
    public String title;
    public String url;
    public long lastAccess;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.tabId == ((BrowserTab) obj).tabId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.tabId);
    }

    /**
     * Falls back in order: a new-tab url gives the new-tab label, then a non-empty title, then a
     * non-empty url, else the new-tab label again.
     */
    public final String displayTitle(Context context) {
        if (BrowserUtils.isNewTabUrl(this.url)) {
            return context.getString(R.string.new_tab);
        }
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        }
        if (!TextUtils.isEmpty(this.url)) {
            return this.url;
        }
        return context.getString(R.string.new_tab);
    }
}
