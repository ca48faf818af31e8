// Stand-in for an internal class of the Facebook SDK (not served here): the SDK is never
// initialised in this build, so nothing is sent to Facebook.
package com.facebook;

public class g_2 {
}
