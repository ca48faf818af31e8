// Stand-in for the Facebook SDK's service exception under a renamed name: carries the request error.
package sdkerrors;

public class ServiceException extends SdkException {
    public final RequestError requestError;

    public ServiceException(RequestError requestError, String message) {
        super(message);
        this.requestError = requestError;
    }

    /** d is the error code, a() the error type, b the error message. */
    public static class RequestError {
        public final String d;
        public final String type;
        public final String b;

        public RequestError(String code, String type, String message) {
            this.d = code;
            this.type = type;
            this.b = message;
        }

        public String a() {
            return type;
        }
    }
}
