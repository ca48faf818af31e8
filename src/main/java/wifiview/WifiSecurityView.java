/*
 * View interface whose scan callbacks all default to doing nothing; results and stages arrive as
 * Object, so implementers cast them to the type they expect.
 */
package wifiview;

import mvp.BaseView;

/**
 * The Wi-Fi security screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface WifiSecurityView extends BaseView {
    default void onScanResult(Object result) {}
    default void showScanResult(Object result) {}
    default void onStageResult(Object state) {}
}
