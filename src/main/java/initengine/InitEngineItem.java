/*
 * A plain mutable row model. The no-argument constructor leaves the icon, title and info for the
 * caller to fill in.
 */
package initengine;

/**
 * One step of getting the antivirus engine ready, as a row shows it: icon, title, and while the
 * step runs a spinner, then its result in info. The step runs while both loading and inProgress
 * are set; the task that finishes it clears inProgress.
 */
public class InitEngineItem {
    public int iconRes;
    public String title;
    public String info;
    /**
     * Both flags start true, so a new item counts as running until one of them is cleared.
     */
    public boolean loading = true;
    public boolean inProgress = true;

    public InitEngineItem() {}

    public InitEngineItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public boolean isRunning() {
        // Either flag being false stops the spinner.
        return loading && inProgress;
    }
}
