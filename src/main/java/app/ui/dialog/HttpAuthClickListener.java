/*
 * Passes the username and password typed into two dialog fields to a WebView HTTP authentication
 * request when the dialog button this listener is attached to is pressed.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

public final class HttpAuthClickListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;
    public final EditText usernameField;
    public final EditText passwordField;

    public HttpAuthClickListener(HttpAuthHandler handler, EditText usernameField, EditText passwordField) {
        this.handler = handler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button given this listener proceeds with the typed
        // credentials.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        handler.proceed(username, password);
    }
}
