// Stand-in for the Facebook SDK's LoginClient (the SDK is not served here).
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }

    /** Callback type the SDK hands its login steps (nothing calls it here). */
    public interface c {
    }
}
