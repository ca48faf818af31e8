// Stand-in for an internal class of the ironSource SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.ironsource;

public class el_2 {
}
