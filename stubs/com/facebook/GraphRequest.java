// Stand-in for the Facebook SDK's GraphRequest (the SDK is not served here): it holds the request
// but never sends it, as there is no Graph API connection in this build.
package com.facebook;

import android.os.Bundle;
import org.json.JSONObject;

public class GraphRequest {
    public static final c_2 c = new c_2();

    public final Object accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final JSONObject graphObject;
    public final Object httpMethod;
    public final Object callback;

    public GraphRequest(Object accessToken, String graphPath, Bundle parameters, Object httpMethod, Object callback) {
        this(accessToken, graphPath, parameters, null, httpMethod, callback);
    }

    private GraphRequest(Object accessToken, String graphPath, Bundle parameters, JSONObject graphObject, Object httpMethod,
            Object callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.graphObject = graphObject;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** Sends the request: there is no Graph API here, so nothing is sent. */
    public void d() {
    }

    /** Makes requests. */
    public static final class c_2 {
        /** A POST request carrying the JSON object. */
        public GraphRequest h(Object accessToken, String graphPath, JSONObject graphObject, Object callback) {
            return new GraphRequest(accessToken, graphPath, null, graphObject, "POST", callback);
        }
    }

    /** Hears a request's response. */
    public interface b_2 {
        void b(g_2 response);
    }
}
