package app.notify;

/**
 * 接口主要展示通知跟通知id的一些必要操作
 */
public interface Reminder {
    /**
     * 是否满足展示提醒的条件
     */
    boolean shouldRemind();

    /**
     * 展示提醒
     *
     * @return true：成功show， false：展示失败
     */
    boolean show();

    /**
     * 提醒的类型使用通知ID区分
     *
     * @return 通知类型的id
     */
    int getNotificationId();

    String getTypeName();

    /**
     * Called by the caller after show() with its result.
     */
    void onShown(boolean shown);

    boolean isEnabled();
}
