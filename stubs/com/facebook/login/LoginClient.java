// Stand-in for the Facebook SDK's LoginClient (the SDK is not served here).
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
