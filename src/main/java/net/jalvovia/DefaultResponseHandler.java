/*
 * Implements ResponseHandler with an empty body, so neither the request nor the response is read
 * or changed.
 */
package net.jalvovia;

import okhttp3.RequestBody;
import okhttp3.Response;

/** The handler for clients that answer no challenge: a response is left as it came. */
public final class DefaultResponseHandler implements ResponseHandler {
    @Override
    public void handle(RequestBody request, Response response) {
    }
}
