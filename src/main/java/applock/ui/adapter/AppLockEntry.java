/*
 * Holds one header row's kind, icon resource, title and action text.
 */
package applock.ui.adapter;

public final class AppLockEntry {
    
    public final int type;
    public int iconRes;
    public String title;
    public String subtitle;
    
    public AppLockEntry(int n) {
        this.type = n;
    }
}
