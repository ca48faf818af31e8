// Stand-in for Vungle's WebViewAPI (the Vungle SDK is not served here): only the MRAID delegate type
// that the app's code names.
package com.vungle.ads.internal.ui.view;

public interface WebViewAPI {
    interface MraidDelegate {
    }
}
