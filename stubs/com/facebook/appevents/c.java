// Stand-in for the Facebook SDK's app event (the SDK is not served here).
package com.facebook.appevents;

public class c {
}
