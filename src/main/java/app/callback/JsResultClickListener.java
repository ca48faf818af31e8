/*
 * Dialog button listener bound to one JsResult. Action 0 hands the result, dialog and button to
 * za_2.a; any other action confirms the result whichever button was pressed.
 */
package app.callback;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.za_2;
import com.welvelix.common.ui.view.ThWebView;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final JsResult result;
    public final int action;

    public JsResultClickListener(JsResult result, int action) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                za_2.a(this.result, dialogInterface, which);
                break;
            }
            default: {
                int defaultValue = ThWebView.WebChromeHandler.DEFAULT_FLAG;
                // confirm() completes the pending JavaScript dialog as accepted, so the page's
                // script resumes.
                this.result.confirm();
            }

        }

    }
}
