// Stand-in for androidx.webkit's JavaScriptReplyProxy (androidx.webkit is not served here).
package webbridge;

public interface ReplyProxy {
    void postMessage(String message);
}
