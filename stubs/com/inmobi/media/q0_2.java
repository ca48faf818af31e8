// Stand-in for an internal class of the InMobi SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.inmobi.media;

public class q0_2 {
}
