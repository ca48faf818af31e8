package contract;

import app.view2.MireRiaView;

/**
 * The duplicate-files screen as its presenter drives it: scan progress, the found groups, and the
 * groups left after a delete.
 */
public interface X5NativeWebView extends MireRiaView {
}
