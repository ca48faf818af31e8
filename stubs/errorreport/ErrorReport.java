// Stand-in for the Facebook SDK's stored error report (the SDK is not served here).
package errorreport;

public final class ErrorReport {
    public String fileName;
    public Long timestamp;
    public String message;

    @Override
    public String toString() {
        return "{\"timestamp\":" + timestamp + ",\"error_message\":" + org.json.JSONObject.quote(message) + "}";
    }
}
