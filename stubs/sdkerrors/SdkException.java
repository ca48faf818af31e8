// Stand-in for the Facebook SDK's exception under a renamed name.
package sdkerrors;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
