// Stand-in for an ad SDK's request type (not served here): the callback told when a load finished.
package adcore;

public class AdRequest {
    public interface Callback {
        void onFinished();
    }
}
