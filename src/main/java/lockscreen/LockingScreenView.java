/*
 * Contract for a locking screen that can be shown, dismissed, queried and put into disguise mode.
 */
package lockscreen;

public interface LockingScreenView {
  void showForPackage(String packageName);

  void dismiss();

  void setDisguiseModeEnabled(boolean disguiseMode);

  void show();

  boolean isShowing();
}
