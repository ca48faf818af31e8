// Stand-in for the Facebook SDK's native login handler (the SDK is not served here): there is no
// Facebook login in this build.
package com.facebook.login;

import android.os.Bundle;

public abstract class NativeAppLoginMethodHandler {
    /** Reads the login result: there is no Facebook login here, so nothing is read. */
    public void k(Bundle extras, LoginClient.Request request) {
    }

    public void A(Bundle extras, LoginClient.Request request) {
    }

    /** Reports a failed login: there is no login client here to tell. */
    public void z(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
